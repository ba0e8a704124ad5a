/*
 * Holds a zero count and a packed Compose Constraints value running from 0 to Integer.MAX_VALUE in
 * width and height.
 */
package unnamed;

public abstract class Defaults6 {

    public static final int DEFAULT_COUNT;

    static {
        DEFAULT_COUNT = 0;
    }

    public static final long DEFAULT_TIMEOUT = androidx.compose.ui.unit.ConstraintsKt.Constraints(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
}
