/*
 * Atomic share count kept in the volatile field i: needsLayoutPass reports whether any share
 * remains, and isAttached consumes one, returning true while the count stays non-negative.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SharedCounter extends CoreUtils {
    public static final AtomicIntegerFieldUpdater countUpdater = AtomicIntegerFieldUpdater.newUpdater(SharedCounter.class, "i");
    // Looked up by name through countUpdater.
    public volatile int i;

    @Override
    public final boolean needsLayoutPass() {
        return this.i > 0;
    }

    @Override
    public final boolean isAttached() {
        boolean z = false;
        if (this.i == 0) {
            return false;
        }
        int andDecrement = countUpdater.decrementAndGet(this);
        if (andDecrement >= 0) {
            return true;
        }
        // A result of -1 means another thread took the last share first: count is then 0, so i is
        // reset and false is returned. A result of -2 or lower gives a negative count and throws.
        int count = andDecrement + 1;
        if (count == 0) {
            this.i = 0;
            return false;
        }
        Preconditions.throwIllegalStateWithIndex(count, "Shared copies count is negative: ");
        return z;
    }
}
