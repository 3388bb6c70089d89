/*
 * Single-method contract that turns a raw value into a converted Object.
 */
package unnamed;

public interface ValueConverter {
    Object convert(Object rawValue);
}
