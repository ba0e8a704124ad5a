/*
 * Holds FLAG_NONE, zero, a compile-time constant inlined wherever it is used.
 */
package unnamed;

public abstract class FlagConstants {

    public static final int FLAG_NONE = 0;

    static {
        new io.ktor.util.StringValuesImpl(false, kotlin.collections.MapsKt.emptyMap());
    }
}
