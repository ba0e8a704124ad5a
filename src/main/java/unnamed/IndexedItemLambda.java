/*
 * Turns an index into a key. invoke(i) calls key with i and items.get(i), so for items [a, b],
 * invoke(1) gives key(1, b).
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IndexedItemLambda extends Lambda implements Function1 {
    final Function2 $key;
    final List $items;

    public IndexedItemLambda(SwitchFunction2 key, List items) {
        super(1);
        $key = key;
        $items = items;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = ((Number) p1).intValue();
        return $key.invoke(Integer.valueOf(i), $items.get(i));
    }
}
