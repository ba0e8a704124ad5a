/*
 * The three public methods are interchangeable: each returns a Collection's size, else the
 * default.
 */
package unnamed;

import java.util.Collection;

/** Collection size hints: the size of a Collection, else the given default. */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        // Only a Collection reports its size without iterating; any other Iterable gets
        // defaultSize, a hint that may differ from the real count.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static int collectionSizeHint(Iterable iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }
}
