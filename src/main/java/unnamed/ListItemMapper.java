/*
 * Maps an index to contentType applied to the list item at that index; contentType is always
 * SemanticsAction.NULL_RESULT, and an out-of-range index throws from List.get.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListItemMapper extends d87 implements Function1 {
    final Function1 contentType;
    final List items;

    public ListItemMapper(List list) {
        super(1);
        contentType = SemanticsAction.NULL_RESULT;
        items = list;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();

        return contentType.invoke(items.get(intValue));
    }
}
