/*
 * Kotlin runtime intrinsics exposed as static Java methods; each delegates directly to Intrinsics
 * or RangesKt without added logic.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/** The Kotlin runtime's intrinsics under their short names; each hands on to kotlin.jvm.internal.Intrinsics. */
public final class jh6 {
    private jh6() {
    }

    public static boolean g(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int C(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    public static int D(long first, long second) {
        return Intrinsics.compare(first, second);
    }

    /**
     * Clamps value into [min, max], for example w(15, 0, 10) gives 10; coerceIn throws
     * IllegalArgumentException when min exceeds max.
     */
    public static int w(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /**
     * I0 and throwNotInitialized behave identically; both always throw.
     */
    public static void I0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwNotInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
