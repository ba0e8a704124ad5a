/*
 * A function that turns its Number argument into an int, looks up that index in the captured list
 * and returns null.
 */
package unnamed;

import java.util.List;

public final class ItemGetter extends BaseLambda implements UnaryFunction {
    final List $items;

    public ItemGetter(List list) {
        super(1);
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        this.$items.get(intValue);
        return null;
    }
}
