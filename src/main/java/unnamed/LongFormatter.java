/*
 * Single-method contract that turns a long into a String.
 */
package unnamed;

public interface LongFormatter {
    public abstract String format(long value);
}
