/*
 * Records a code, a start time and a mutable deadline; EMPTY is a shared instance with code -3 and
 * deadline -1.
 */
package unnamed;

public final class RetryState {
    public static final RetryState EMPTY = new RetryState(-3, -9223372036854775807L, -1L);
    public final int code;
    public final long startTime;
    public long deadline;

    public static int getCode(RetryState state) {
        return state.code;
    }

    public static long getStartTime(RetryState state) {
        return state.startTime;
    }

    public static long getDeadline(RetryState state) {
        return state.deadline;
    }

    /**
     * Takes the code from policy.flags and the start time from the wall clock in milliseconds;
     * deadline keeps its default of 0 until assigned.
     */
    public RetryState(DigitsConstraint policy) {
        this.code = policy.flags;
        this.startTime = System.currentTimeMillis();
    }

    public RetryState(int code, long startTime, long deadline) {
        this.code = code;
        this.startTime = startTime;
        this.deadline = deadline;
    }
}
