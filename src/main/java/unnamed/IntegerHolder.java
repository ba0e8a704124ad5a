/*
 * A mutable box for a single nullable Integer, which starts null.
 */
package unnamed;

public final class IntegerHolder {
    public Integer value;
}
