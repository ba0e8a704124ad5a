/*
 * Splits a long into whole tens and a last-digit remainder at construction, keeping only those two
 * parts.
 */
package unnamed;

public final class TimeValue {
    public static final TimeValue NEGATIVE_INFINITE = new TimeValue(false, Long.MAX_VALUE);
    public static final TimeValue POSITIVE_INFINITE = new TimeValue(true, 4611686018427387903L);
    public final long remainder;
    public final long wholeUnits;

    /**
     * Example: 25 gives wholeUnits 2 and remainder 5; Java division truncates toward zero, so -25
     * gives -2 and -5.
     */
    public TimeValue(boolean z, long j) {
        this.wholeUnits = j / 10;
        this.remainder = j % 10;
    }
}
