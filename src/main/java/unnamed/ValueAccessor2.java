/*
 * Abstract base for accessors that hold a shared lazy source; subclasses read longs, create
 * cursors and match strings, and may override the bit width that isInRange uses.
 */
package unnamed;
import kotlin.Lazy;

public abstract class ValueAccessor2 {
    public final Lazy source;

    public ValueAccessor2() {
        AppConstants defaults = AppConstants.defaults;
        Lazy lazySource = SourceDefaults.lazySource;
        source = lazySource;
    }

    public abstract Long readLong(int i2, long j2);

    public abstract AccessCursor createCursor();

    public abstract boolean matches(String str, MatchContext matchContext);

    public int getBitWidth() {
        return 8;
    }

    /**
     * A j2 of 0 is always in range. Otherwise j2 must lie in 0..j3-j4, or in 0..j3 when the bit
     * width is 16. Example: with width 8, j3 100 and j4 10, j2 is valid from 0 to 90.
     */
    public boolean isInRange(long j2, long j3, long j4) {
        if (j2 != 0) {
            long j5 = j3 - (getBitWidth() == 16 ? 0L : j4);
            if (0 > j2 || j2 > j5) {
                return false;
            }
        }
        return true;
    }
}
