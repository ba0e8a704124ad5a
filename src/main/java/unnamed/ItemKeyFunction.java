package unnamed;

import java.util.List;

public final class ItemKeyFunction extends LambdaBase implements OneArgFunction {
    final SuspendFunction2 $key;
    final List $items;

    public ItemKeyFunction(LambdaDispatcher key, List list) {
        this.$key = key;
        this.$items = list;
        super(1);
    }

    @Override
    public final Object invoke(Object position) {
        // position indexes items; the key function gets both the index and the item at it.
        int i = ((Number) position).intValue();
        return this.$key.invoke(i, this.$items.get(i));
    }
}
