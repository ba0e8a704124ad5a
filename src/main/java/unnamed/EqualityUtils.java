package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Null-safe equality of generated equals() methods; hands on to the Kotlin runtime. */
public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
