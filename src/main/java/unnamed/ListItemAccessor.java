/*
 * Wraps a List as a one-argument function; invoke returns null whatever the list holds.
 */
package unnamed;

import java.util.List;

// Kotlin lambda that reads items[index]
public final class ListItemAccessor extends LambdaBase implements OneArgFunction {
    final List items;

    public ListItemAccessor(List items) {
        super(1);
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Number; an index outside the list throws from get.
        int index = ((Number) p1).intValue();
        items.get(index);
        return null;
    }
}
