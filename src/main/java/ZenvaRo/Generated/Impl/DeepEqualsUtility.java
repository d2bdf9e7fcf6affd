/*
 * Equality helper that compares values element by element when both are arrays of the same kind
 * and otherwise uses equals. Object arrays recurse through arraysDeepEquals, so nested arrays are
 * compared deeply. The primitive overloads compare with ==.
 */
package ZenvaRo.Generated.Impl;

import java.util.Arrays;

public class DeepEqualsUtility {
  
  /*
  * Performs a deep equivalence check on two objects. If both
  * of the objects are arrays then the deep equivalence check
  * traverses downs the arrays, staying in lock-step with indexes
  * between the two objects. Otherwise, equals is invoked on the
  * objects.
  */
  public static boolean deepEquals(Object o1, Object o2) {
    // Identity also covers two nulls, which count as equal.
    if (o1 == o2) {
      return true;
    }
    // Reached only when exactly one side is null.
    if ((o1 == null) || (o2 == null)) {
      return false;
    }
    if (o1 instanceof Object[] && o2 instanceof Object[]) {
      return arraysDeepEquals((Object[]) o1, (Object[]) o2);
    }
    if (o1 instanceof byte[] && o2 instanceof byte[]) {
      return Arrays.equals((byte[]) o1, (byte[]) o2);
    }
    if (o1 instanceof short[] && o2 instanceof short[]) {
      return Arrays.equals((short[]) o1, (short[]) o2);
    }
    if (o1 instanceof int[] && o2 instanceof int[]) {
      return Arrays.equals((int[]) o1, (int[]) o2);
    }
    if (o1 instanceof long[] && o2 instanceof long[]) {
      return Arrays.equals((long[]) o1, (long[]) o2);
    }
    if (o1 instanceof char[] && o2 instanceof char[]) {
      return Arrays.equals((char[]) o1, (char[]) o2);
    }
    if (o1 instanceof float[] && o2 instanceof float[]) {
      return Arrays.equals((float[]) o1, (float[]) o2);
    }
    if (o1 instanceof double[] && o2 instanceof double[]) {
      return Arrays.equals((double[]) o1, (double[]) o2);
    }
    if (o1 instanceof boolean[] && o2 instanceof boolean[]) {
      return Arrays.equals((boolean[]) o1, (boolean[]) o2);
    }
    // Arrays of differing kinds, for example int[] against long[], fall through to here, where an
    // array's equals is identity, so they are unequal.
    return o1.equals(o2);
  }
  
  /*
  * Primitive values are compared directly.
  */
  public static boolean deepEquals(byte o1, byte o2) {
    return o1 == o2;
  }
  
  public static boolean deepEquals(short o1, short o2) {
    return o1 == o2;
  }
  
  public static boolean deepEquals(int o1, int o2) {
    return o1 == o2;
  }
  
  public static boolean deepEquals(long o1, long o2) {
    return o1 == o2;
  }
  
  public static boolean deepEquals(float o1, float o2) {
    return o1 == o2;
  }
  
  public static boolean deepEquals(double o1, double o2) {
    return o1 == o2;
  }
  
  public static boolean deepEquals(boolean o1, boolean o2) {
    return o1 == o2;
  }
  
  /**
   * Lengths are checked first, so arrays of differing size never reach the loop.
   */
  private static boolean arraysDeepEquals(Object[] a1, Object[] a2) {
    final int length = a1.length;
    if (a2.length != length) {
      return false;
    }
    for (int i = 0; i < length; i++) {
      final Object o1 = a1[i], o2 = a2[i];
      // Identical elements, including two nulls, are skipped without a call.
      if (o1 != o2) {
        // Here o2 must be non-null, since the elements differ.
        if (o1 == null) {
          return false;
        } else if (!deepEquals(o1, o2)) {
          return false;
        }
      }
    }
    return true;
  }
}
