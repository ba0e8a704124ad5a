/*
 * Picks one label text from candidates that carry a priority and a weight.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class TopLabelPicker {
    /**
     * Works on a copy, so the caller's list keeps its order. It finds the highest priority and
     * sorts by a ValueComparator built from it; a single candidate is returned after that sort.
     * Otherwise it finds the highest weight, sorts again with a comparator built from that, and
     * returns the first text. An empty list reaches throwNoSuchElementEmpty.
     */
    public static String pickTopLabel(ArrayList labels) {
        ArrayList copy = new ArrayList(labels);
        Iterator it = copy.iterator();
        if (it.hasNext()) {
            int maxPriority = ((LabelCandidate)it.next()).priority;
            while (it.hasNext()) {
                int nextPriority = ((LabelCandidate)it.next()).priority;
                if (maxPriority < nextPriority) {
                    maxPriority = nextPriority;
                }
            }
            CollectionUtils.sortWith(copy, new ValueComparator(maxPriority, (byte) 3));
            if (copy.size() == 1) {
                return ((LabelCandidate)copy.get(0)).text;
            }
            Iterator it2 = copy.iterator();
            if (it2.hasNext()) {
                int topWeight = ((LabelCandidate)it2.next()).weight;
                while (it2.hasNext()) {
                    int weight = ((LabelCandidate)it2.next()).weight;
                    if (topWeight < weight) {
                        topWeight = weight;
                    }
                }
                CollectionUtils.sortWith(copy, new ValueComparator(topWeight, (byte) 4));
                return ((LabelCandidate)copy.get(0)).text;
            }
            ExceptionThrower.throwNoSuchElementEmpty();
            return null;
        }
        ExceptionThrower.throwNoSuchElementEmpty();
        return null;
    }
}
