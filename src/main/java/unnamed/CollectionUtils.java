/*
 * Stateless static wrappers that forward to Kotlin's CollectionsKt and return its results
 * unchanged, including the exceptions it throws on empty or mismatched input.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin's collection extension functions (kotlin.collections.CollectionsKt) as the decompiled
 * code calls them from Java; an index comes before the list it reads, an added element before the
 * collection it is added to.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static List plus(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    // The element comes first in the parameters, but the call appends: plus(c, [a, b]) gives a new
    // list [a, b, c] and leaves the input unchanged.
    public static List plus(Object element, Collection collection) {
        return CollectionsKt.plus(collection, element);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    // Throws NoSuchElementException on an empty list, unlike firstOrNull, which returns null; last
    // behaves the same way at the other end.
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static Object lastOrNull(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    // Throws on an empty list, and IllegalArgumentException when the list has more than one
    // element.
    public static Object single(List list) {
        return CollectionsKt.single(list);
    }

    // An index that is negative or past the end gives null instead of throwing, e.g. getOrNull(3,
    // [a, b]) is null.
    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    // Changes the collection in place and returns true only if it grew.
    public static boolean addAll(Collection collection, Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    public static boolean addAll(Collection collection, Object[] elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    // Same as plus(Object, Collection): returns a new list with the element at the end and does
    // not modify the given collection.
    public static List addToCollection(Object element, Collection collection) {
        return CollectionsKt.plus(collection, element);
    }

    // Pairs elements by position and stops at the shorter input, e.g. [1, 2, 3] with [a, b] gives
    // [(1, a), (2, b)].
    public static List zip(Iterable first, Iterable second) {
        return CollectionsKt.zip(first, second);
    }

    /** joinToString with the compiled default mask: bit 1 prefix, bit 2 postfix, bit 5 transform take their defaults. */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      kotlin.jvm.functions.Function1 transform, int mask) {
        // Mask value 2 blanks the prefix, 4 the postfix and 32 drops the transform; limit -1 means
        // no truncation, so "..." never appears, e.g. mask 6 with separator ", " on [1, 2] gives
        // "1, 2".
        return CollectionsKt.joinToString(iterable, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
