/*
 * Adapts three styles of ordering to Comparator, chosen by kind and the object in target. Kind 0
 * compares by an array of selectors in turn, kind 1 orders by a score from highest to lowest, and
 * any other kind calls a two-argument function and uses the number it returns as the result.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ComparatorAdapter implements Comparator {
    public final byte kind;
    public final Object target;

    public ComparatorAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                OneArgFunction[] selectors = (OneArgFunction[]) target;
                int result = 0;
                // The first selector that gives a nonzero result decides the order; if every
                // selector ties, 0 is returned.
                for (OneArgFunction selector : selectors) {
                    int diff = ComparisonsKt.compareValues((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
                    if (diff != 0) {
                        result = diff;
                        break;
                    }
                }
                return result;
            }
            case 1: {
                ScoreFunction scorer = (ScoreFunction) target;
                // Subtracting first from second puts higher scores first: scores 5 and 3 give 3 -
                // 5 = -2, so first sorts ahead.
                return scorer.scoreOf(second) - scorer.scoreOf(first);
            }
            default:
                return ((Number) ((SuspendFunction2) target).invoke(first, second)).intValue();
        }
    }
}
