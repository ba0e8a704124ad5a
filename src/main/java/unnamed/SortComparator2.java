/*
 * A single Comparator class whose sortType byte chooses both the ordering and the element types it
 * expects; elements of another type fail with ClassCastException. Types 0 to 2 order Files, type 3
 * orders Integers and types 4 to 9 order various model objects. Every other value delegates to
 * Sentry's SpanFrameMetricsCollector for ISpan values.
 */
package unnamed;

import io.sentry.ISpan;
import io.sentry.android.core.SpanFrameMetricsCollector;

import java.io.File;
import java.util.Comparator;

public final class SortComparator2 implements Comparator {

    public final byte sortType;

    public SortComparator2(byte sortType) {
        this.sortType = sortType;
    }

    @Override
    public final int compare(Object first, Object second) {
        byte sortType = this.sortType;
        int result = 0;
        switch (sortType) {
            case 0: {
                // Newest first.
                File file = (File) first;
                return Long.compare(((File) second).lastModified(), file.lastModified());
            }
            case 1: {
                // Names in descending order.
                File file = (File) first;
                return ((File) second).getName().compareTo(file.getName());
            }
            case 2: {
                // Compares only the first FileNameConfig.prefixLength characters; a name shorter
                // than that makes substring throw StringIndexOutOfBoundsException.
                File file = (File) first;
                File otherFile = (File) second;
                String name = file.getName();
                byte prefixLength = FileNameConfig.prefixLength;
                return name.substring(0, prefixLength).compareTo(otherFile.getName().substring(0, prefixLength));
            }
            case 3: {
                // -1 sorts before every other value.
                Integer left = (Integer) first;
                Integer right = (Integer) second;
                // Examples: (-1, 5) gives -1, (5, -1) gives 1, (-1, -1) gives 0, and (3, 7) gives
                // 3 - 7 = -4.
                if (left.intValue() == -1) {
                    return right.intValue() != -1 ? -1 : 0;
                } else if (right.intValue() != -1) {
                    result = left.intValue() - right.intValue();
                } else {
                    result = 1;
                }
                return result;
            }
            case 4: {
                OrderedEntry left = (OrderedEntry) first;
                OrderedEntry right = (OrderedEntry) second;
                // Ascending by order, through Objects2.compareValues.
                return Objects2.compareValues(left.order, right.order);
            }
            case 5: {
                SpanRange left = (TextSpanRange) first;
                SpanRange right = (TextSpanRange) second;
                // Shorter spans sort first: a span 2..5 has length 3 and comes before 0..10, which
                // has length 10.
                return (left.end - left.start) - (right.end - right.start);
            }
            case 6: {
                ComposeNode left = (ComposeNode) first;
                ComposeNode right = (ComposeNode) second;
                float leftOrder = left.layout.placement.zOrder;
                float rightOrder = right.layout.placement.zOrder;
                // Lower zOrder comes first; equal zOrder falls back to placeOrder.
                return leftOrder == rightOrder ? Objects2.compareValues(left.placeOrder(), right.placeOrder()) : Float.compare(leftOrder, rightOrder);
            }
            case 7: {
                Sortable left = (Sortable) first;
                Sortable right = (Sortable) second;
                // Both elements are cast on to KeyedSortable and ordered by key.
                return ((KeyedSortable) left).key.compareTo(((KeyedSortable) right).key);
            }
            case 8: {
                WeightedIndex left = (WeightedIndex) first;
                WeightedIndex right = (WeightedIndex) second;
                // Ascending by index.
                return left.index - right.index;
            }
            case 9: {
                WeightedIndex left = (WeightedIndex) first;
                WeightedIndex right = (WeightedIndex) second;
                // Ascending by weight using Float.compare, which places NaN after every other
                // value.
                return Float.compare(left.weight, right.weight);
            }
            default:
                return SpanFrameMetricsCollector.a((ISpan) first, (ISpan) second);
        }
    }
}
