package unnamed;

import java.util.List;

public final class ListItemGetter extends LambdaBase implements OneArgFunction {
    final List items;

    public ListItemGetter(List list) {
        super(1);
        this.items = list;
    }

    /**
     * The argument must be a Number, and List.get throws for an index outside the list.
     */
    @Override
    public final Object invoke(Object obj) {
        // The item is only looked up; the result is discarded
        this.items.get(((Number) obj).intValue());
        return null;
    }
}
