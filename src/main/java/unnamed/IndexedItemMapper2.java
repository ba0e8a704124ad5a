/*
 * Turns an index into key.invoke(index, items.get(index)), pairing each position with its list
 * element; a non-integer Number is truncated by intValue, and an out-of-range index throws from
 * List.get.
 */
package unnamed;

import java.util.List;

public final class IndexedItemMapper2 extends LambdaBase implements OneArgFunction {
    final SuspendFunction2 key;

    final List items;


    public IndexedItemMapper2(SuspendFunction2 sequence, List list) {
        super(1);
        this.key = sequence;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        return this.key.invoke(intValue, this.items.get(intValue));
    }
}
