/*
 * Holds one mutable Object reference in a public field; it starts as null.
 */
package unnamed;

public final class ValueHolder {
    public Object value;
}
