package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Null-safe equality of generated equals() methods; hands on to the Kotlin runtime. */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
