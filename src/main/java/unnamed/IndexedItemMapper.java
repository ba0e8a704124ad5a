/*
 * One-argument function that treats its input as an index into items and calls the two-argument
 * key function with that index and the item stored there.
 */
package unnamed;

import java.util.List;

public final class IndexedItemMapper extends Lambda implements Function1 {
    final List items;
    final Function2 key;

    public IndexedItemMapper(SwitchFunction2 switchFunction2, List list) {
        super(1);
        this.key = switchFunction2;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted and truncated to int; an index outside items makes List.get
        // throw.
        int intValue = ((Number) obj).intValue();
        return this.key.invoke(Integer.valueOf(intValue), this.items.get(intValue));
    }
}
