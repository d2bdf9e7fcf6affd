/*
 * Base for typed enum-like constants that carry an int value and a display string. Equality and
 * hashing use only the int, and toString returns the display string.
 */
package ZenvaRo.Generated.Impl;

public abstract class Enumeration {
  
  protected Enumeration(int value, String prettyValue) {
    this.value = value;
    this.prettyValue = prettyValue;
  }
  
  @Override
  public boolean equals(Object o) {
    // An exact class match is required, so constants of two different subclasses with the same
    // number are never equal.
    if (o == null || this.getClass() != o.getClass()) {
      return false;
    }
    
    Enumeration that = (Enumeration) o;
    return this.value == that.value;
  }
  
  @Override
  public int hashCode() {
    // Hashing the int value alone keeps equal constants hashing alike.
    return value;
  }
  
  @Override
  public String toString() {
    return prettyValue;
  }
  
  public int getValue() {
    return value;
  }
  
  private final int value;
  private final String prettyValue;
  
}
