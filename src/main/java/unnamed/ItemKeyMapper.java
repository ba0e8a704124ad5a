/*
 * Maps a position to the key of the list item at that position, using the given selector.
 */
package unnamed;

import java.util.List;

public final class ItemKeyMapper extends LambdaBase implements UnaryFunction {
    final UnaryFunction key;
    final List items;

    public ItemKeyMapper(KeySelector keySelector, List list) {
        super(1);
        this.key = keySelector;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // intValue truncates, so 2.7 reads item 2; an index outside the list throws from get.
        int iIntValue = ((Number) obj).intValue();
        return this.key.invoke(this.items.get(iIntValue));
    }
}
