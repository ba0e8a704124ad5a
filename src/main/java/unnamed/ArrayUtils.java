/*
 * Static forwarders from Java to kotlin.collections functions; each method makes one call and
 * returns its result as is, with no state kept, so calls need no order.
 */
package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin's array and list-building functions (kotlin.collections.ArraysKt / CollectionsKt) as the
 * decompiled code calls them from Java; an index comes before the array it reads.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ArrayUtils {
    // Private so that no instance is ever made.
    private ArrayUtils() {
    }

    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List asList(Object[] array) {
        // Gives a list backed by the array, not a copy.
        return ArraysKt.asList(array);
    }

    public static Object getOrNull(int index, Object[] array) {
        // Returns null when index is outside the array, e.g. index 3 or -1 on a three-element
        // array.
        return ArraysKt.getOrNull(array, index);
    }

    public static Object firstOrNull(Object[] array) {
        // Returns null on an empty array.
        return ArraysKt.firstOrNull(array);
    }

    public static Object single(Object[] array) {
        // Throws when the array is empty or holds more than one element.
        return ArraysKt.single(array);
    }

    public static int indexOf(Object element, Object[] array) {
        // Returns -1 when no element equals element.
        return ArraysKt.indexOf(array, element);
    }

    public static int lastIndexOf(Object element, Object[] array) {
        return ArraysKt.lastIndexOf(array, element);
    }

    public static boolean contains(Object[] array, Object element) {
        return ArraysKt.contains(array, element);
    }

    public static boolean contains(int[] array, int element) {
        return ArraysKt.contains(array, element);
    }

    /** Copies source[startIndex, endIndex) into destination from destinationOffset on. */
    public static Object[] copyInto(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        // Returns destination; with destinationOffset 2, startIndex 0 and endIndex 3, source[0..2]
        // lands in destination[2..4].
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    public static void throwIndexOverflow() {
        // Throws ArithmeticException; callers use it when an int index passes Integer.MAX_VALUE.
        CollectionsKt.throwIndexOverflow();
    }
}
