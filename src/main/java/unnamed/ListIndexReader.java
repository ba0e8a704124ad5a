/*
 * Function that reads the list element at the given numeric index, discards it and returns null.
 */
package unnamed;

import java.util.List;

public final class ListIndexReader extends LambdaBase implements OneArgFunction {
    final List $items;

    public ListIndexReader(List list) {
        super(1);
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // A Number index is truncated to an int by intValue before the read.
        int intValue = ((Number) obj).intValue();
        this.$items.get(intValue);
        return null;
    }
}
