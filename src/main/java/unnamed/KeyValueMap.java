/*
 * Read interface over names mapped to lists of string values, with defaults that take a single
 * value and walk every entry.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface KeyValueMap {

    public boolean isEmpty();

    public boolean isInvalid();

    public Set entries();

    public Set names();

    public List getValues(String name);

    default String get(String name) {
        // Returns null when getValues gives null; otherwise the list goes to
        // CollectionUtils.firstOrNull, and the result is cast to String.
        List values = getValues(name);
        return values != null ? (String) CollectionUtils.firstOrNull(values) : null;
    }

    default void forEachEntry(SuspendFunction2 action) {
        for (Map.Entry entry : (Set<Map.Entry>) entries()) {
            action.invoke((String) entry.getKey(), (List) entry.getValue());
        }
    }

    boolean flagEnabled = computeFlagEnabled();

    // Reading the constant makes FlagConstants initialize together with this interface.
    static boolean computeFlagEnabled() {
        int flags = FlagConstants.FLAG_NONE;
        return true;
    }
}
