/*
 * Hash helper that pairs with DeepEqualsUtility, hashing arrays by content and other objects by
 * hashCode. Each array overload starts from 1 and folds in its elements with mix, which applies 31
 * * h + value. The per-type scalar hashes are then combined through mixImpl. Callers such as
 * TargetFrameId chain mix over their fields to build one hash.
 */
package ZenvaRo.Generated.Impl;

public class DeepHashCodeUtility {
  
  /*
  * Performs a deep hash code on a object. If the object
  * is an array then the hash code is computed over its elements.
  * Otherwise, hashCode is invoked on the object.
  */
  public static int deepHashCode(Object o) {
    // Null hashes to 0 here; mix skips null entirely.
    if (o == null) {
      return 0;
    }
    if (o instanceof Object[]) {
      return arraysDeepHashCode((Object[]) o);
    }
    if (o instanceof byte[]) {
      return deepHashCode((byte[]) o);
    }
    if (o instanceof short[]) {
      return deepHashCode((short[]) o);
    }
    if (o instanceof int[]) {
      return deepHashCode((int[]) o);
    }
    if (o instanceof long[]) {
      return deepHashCode((long[]) o);
    }
    if (o instanceof char[]) {
      return deepHashCode((char[]) o);
    }
    if (o instanceof float[]) {
      return deepHashCode((float[]) o);
    }
    if (o instanceof double[]) {
      return deepHashCode((double[]) o);
    }
    if (o instanceof boolean[]) {
      return deepHashCode((boolean[]) o);
    }
    return o.hashCode();
  }
  
  public static int deepHashCode(byte[] a) {
    if (a == null) {
      return 0;
    }
    // Seed of 1, then 31 * h + element per step: for int[]{2, 3}, 31 * 1 + 2 = 33, then 31 * 33 +
    // 3 = 1026. An empty array hashes to 1.
    int retval = 1;
    for (int i = 0; i < a.length; i++) {
      retval = mix(retval, a[i]);
    }
    return retval;
  }
  
  public static int deepHashCode(short[] a) {
    if (a == null) {
      return 0;
    }
    int retval = 1;
    for (int i = 0; i < a.length; i++) {
      retval = mix(retval, a[i]);
    }
    return retval;
  }
  
  public static int deepHashCode(int[] a) {
    if (a == null) {
      return 0;
    }
    int retval = 1;
    for (int i = 0; i < a.length; i++) {
      retval = mix(retval, a[i]);
    }
    return retval;
  }
  
  public static int deepHashCode(long[] a) {
    if (a == null) {
      return 0;
    }
    int retval = 1;
    for (int i = 0; i < a.length; i++) {
      retval = mix(retval, a[i]);
    }
    return retval;
  }
  
  private static int deepHashCode(char[] a) {
    if (a == null) {
      return 0;
    }
    int retval = 1;
    for (int i = 0; i < a.length; i++) {
      // A char has no mix overload, so it widens to int and uses mix(int, int).
      retval = mix(retval, a[i]);
    }
    return retval;
  }
  
  public static int deepHashCode(float[] a) {
    if (a == null) {
      return 0;
    }
    int retval = 1;
    for (int i = 0; i < a.length; i++) {
      retval = mix(retval, a[i]);
    }
    return retval;
  }
  
  public static int deepHashCode(double[] a) {
    if (a == null) {
      return 0;
    }
    int retval = 1;
    for (int i = 0; i < a.length; i++) {
      retval = mix(retval, a[i]);
    }
    return retval;
  }
  
  public static int deepHashCode(boolean[] a) {
    if (a == null) {
      return 0;
    }
    int retval = 1;
    for (int i = 0; i < a.length; i++) {
      retval = mix(retval, a[i]);
    }
    return retval;
  }
  
  private static int arraysDeepHashCode(Object[] a) {
    if (a == null) {
      return 0;
    }
    int retval = 1;
    // Null elements are skipped rather than mixed as 0, so they leave retval unchanged; elements
    // that are arrays are hashed deeply through mix and deepHashCode.
    for (int i = 0; i < a.length; i++) {
      if (a[i] != null) {
        retval = mix(retval, a[i]);
      }
    }
    return retval;
  }
  
  public static int deepHashCode(byte o) {
    return o;
  }
  
  public static int deepHashCode(short o) {
    return o;
  }
  
  public static int deepHashCode(int o) {
    return o;
  }
  
  public static int deepHashCode(long o) {
    // XORs the high 32 bits into the low 32 and truncates, so both halves affect the result.
    return (int)(o ^ (o >>> 32));
  }
  
  public static int deepHashCode(float o) {
    // Hashes the raw IEEE bit pattern, not the numeric value.
    return Float.floatToIntBits(o);
  }
  
  public static int deepHashCode(double o) {
    // The 64-bit pattern is folded to 32 bits by the long overload.
    return deepHashCode(Double.doubleToLongBits(o));
  }
  
  public static int deepHashCode(boolean o) {
    // Two fixed constants; these match the values Boolean.hashCode returns.
    return o ? 1231 : 1237;
  }
  
  
  /**
   * Returning h unchanged for null means a null field adds nothing to a running hash.
   */
  public static int mix(int h, Object o) {
    if (o == null) {
      return h;
    }
    return mixImpl(h, deepHashCode(o));
  }
  
  public static int mix(int h, byte v) {
    return mixImpl(h, deepHashCode(v));
  }
  
  public static int mix(int h, short v) {
    return mixImpl(h, deepHashCode(v));
  }
  
  public static int mix(int h, int v) {
    return mixImpl(h, deepHashCode(v));
  }
  
  public static int mix(int h, long v) {
    return mixImpl(h, deepHashCode(v));
  }
  
  public static int mix(int h, float v) {
    return mixImpl(h, deepHashCode(v));
  }
  
  public static int mix(int h, double v) {
    return mixImpl(h, deepHashCode(v));
  }
  
  public static int mix(int h, boolean v) {
    return mixImpl(h, deepHashCode(v));
  }
  
  private static int mixImpl(int h1, int h2) {
    // Multiplying by 31 makes the order of mixing matter; int overflow simply wraps.
    return 31 * h1 + h2;
  }
}
