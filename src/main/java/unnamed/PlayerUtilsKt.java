/*
 * Thin static helpers that hand state and index checks to Media3's Assertions and build persistent
 * lists from varargs.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentList;

/** Assertion and collection helpers; the checks hand on to Media3's Assertions. */
public abstract class PlayerUtilsKt {
    /**
     * Same as checkState: a false expression throws IllegalStateException.
     */
    public static void assertTrue(boolean expression) {
        Assertions.checkState(expression);
    }

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    public static void checkStateMessage(String message, boolean expression) {
        Assertions.checkState(expression, message);
    }

    /**
     * Returns index when 0 <= index < size and throws otherwise; with size 3, only 0, 1 and 2
     * pass.
     */
    public static int checkElementIndex(int index, int size) {
        return Assertions.checkIndex(index, 0, size);
    }

    @SafeVarargs
    public static <E> PersistentList<E> persistentListOf(E... elements) {
        return ExtensionsKt.persistentListOf(elements);
    }
}
