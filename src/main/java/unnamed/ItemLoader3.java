/*
 * Adds loadItems, which maps an object and a two-argument function to a List.
 */
package unnamed;

import java.util.List;

public interface ItemLoader3 extends MeasureContext {
    List loadItems(Object obj, BinaryFunction function2);
}
