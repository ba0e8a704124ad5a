package unnamed;

import java.util.function.LongUnaryOperator;

/**
 * The update IdGenerator applies to its counter: the current nanoTime, or one past the last id
 * when the clock has not moved beyond it, so every id is new and larger than the one before.
 */
public final class NanoTimeIdUpdater implements LongUnaryOperator {
    private final long nanoTime;

    public NanoTimeIdUpdater(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    @Override
    public long applyAsLong(long previous) {
        return Math.max(previous + 1, this.nanoTime);
    }
}
