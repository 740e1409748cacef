package io.realm;

/**
 * Valid sort orders.
 */
public enum n3_2 {
  /**
   * ASCENDING carries true and DESCENDING carries false; getValue returns that flag.
   */
  ASCENDING(true),
  DESCENDING(false);

  private final boolean value;

  n3_2(boolean value) {
    this.value = value;
  }

  /**
   * Returns the value associated with the given sort order.
   *
   * @return true for ascending, false for descending.
   */
  public boolean getValue() {
    return value;
  }
}
