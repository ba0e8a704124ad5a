/*
 * Turns a two-argument key function into a one-argument function over an index. Index i yields
 * key(i, items.get(i)).
 */
package unnamed;

import java.util.List;

public final class IndexedItemKeyFunction extends LambdaBase implements OneArgFunction {
    final SuspendFunction2 $key;
    final List $items;

    public IndexedItemKeyFunction(LambdaDispatcher lambdaDispatcher, List list) {
        super(1);
        this.$key = lambdaDispatcher;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object o) {
        int i2 = ((Number) o).intValue();
        // An index outside the list throws from List.get.
        return this.$key.invoke(Integer.valueOf(i2), this.$items.get(i2));
    }
}
