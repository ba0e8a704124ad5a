/*
 * Mutable box for one ErrorLoggingHandler reference, which is null until assigned.
 */
package unnamed;

public final class ValueHolder9 {
    public ErrorLoggingHandler value;
}
