/*
 * Turns a key function of (position, item) into a function of position alone. invoke unboxes the
 * number, fetches the item at that index and returns the key's result.
 */
package unnamed;

import java.util.List;

public final class ItemKeyFunction extends LambdaBase implements OneArgFunction {
    final SuspendFunction2 $key;
    final List $items;

    public ItemKeyFunction(SuspendFunction2 key, List list) {
        super(1);
        this.$key = key;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object position) {
        int i = ((Number) position).intValue();
        return this.$key.invoke(i, this.$items.get(i));
    }
}
