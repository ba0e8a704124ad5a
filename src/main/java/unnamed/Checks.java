/*
 * Static helpers: equality through Kotlin's Intrinsics, and one method that always throws
 * IllegalArgumentException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Equality and argument checks. */
public final class Checks {
    private Checks() {
    }

    /**
     * True for two nulls; otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
