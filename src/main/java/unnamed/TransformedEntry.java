/*
 * A map entry whose value is computed from the wrapped entry's key and value by a ValueTransform,
 * while the key is passed through as it is.
 */
package unnamed;

import java.util.Map;

public final class TransformedEntry extends EntryBase {
    public final Map.Entry entry;
    public final ValueTransform transform;

    public TransformedEntry(Map.Entry entry, ValueTransform transform) {
        super(0);
        this.entry = entry;
        this.transform = transform;
    }

    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        // The transform runs again on every call; its result is not cached, so repeated reads may
        // repeat costly work.
        return this.transform.transform(this.entry.getKey(), this.entry.getValue());
    }
}
