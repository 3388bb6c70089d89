/*
 * Holds two distinct shared DefaultHolder instances, created once when the class initialises.
 */
package unnamed;

public final class DefaultHolder extends AbstractHolderBase {
  public static final DefaultHolder FIRST;

  public static final DefaultHolder SECOND;

  static {
    FIRST = new DefaultHolder();
    SECOND = new DefaultHolder();
  }
}
