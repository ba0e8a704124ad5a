/*
 * A ViewModel holding a LinkedHashMap, which keeps entries in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedCache extends androidx.lifecycle.ViewModel {
    public final LinkedHashMap entries = new LinkedHashMap();
}
