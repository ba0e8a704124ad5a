/*
 * Static Java-callable wrappers over Kotlin's collection helpers; each method passes its argument
 * straight to CollectionsKt or ArraysKt and keeps no state.
 */
package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** List builders of the Kotlin runtime (kotlin.collections.CollectionsKt / ArraysKt) as called from Java. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DelayHelper2 {
    private DelayHelper2() {
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    // Makes the same call as listOf, so both give an unmodifiable one-element list.
    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    // Size minus one, so an empty list gives -1.
    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void indexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
