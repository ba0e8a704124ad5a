/*
 * Builder-side view of a metadata message: every call casts the inherited message to
 * MetadataFieldsHolder and forwards to it. Getters read directly, while each mutator first calls
 * ensureMutable so the message is ready for writing before it changes.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ItemsBuilder extends BaseControls {
    /**
     * Wraps the list so callers cannot change it directly; edits have to go through addField or
     * removeField.
     */
    public final List getFieldList() {
        return Collections.unmodifiableList(((MetadataFieldsHolder) message).getFieldList());
    }

    public final int getFieldCount() {
        return ((MetadataFieldsHolder) message).getFieldCount();
    }

    public final MetadataField2 getField(int i) {
        return ((MetadataFieldsHolder) message).getField(i);
    }

    public final void addField(MetadataField2 metadataField2) {
        ensureMutable();
        ((MetadataFieldsHolder) message).addField(metadataField2);
    }

    /**
     * Builds the writer's message and adds it as a field; build must yield a MetadataField2 or the
     * cast fails.
     */
    public final void addFieldFromBuilder(MetadataWriter metadataWriter) {
        ensureMutable();
        ((MetadataFieldsHolder) message).addField((MetadataField2) metadataWriter.build());
    }

    public final void removeField(int i) {
        ensureMutable();
        ((MetadataFieldsHolder) message).removeField(i);
    }

    public final String getName() {
        return ((MetadataFieldsHolder) message).getName();
    }

    public final long getDurationUs() {
        return ((MetadataFieldsHolder) message).getDurationUs();
    }

    public final long getPositionUs() {
        return ((MetadataFieldsHolder) message).getPositionUs();
    }

    public final void setPositionUs(long j) {
        ensureMutable();
        ((MetadataFieldsHolder) message).setPositionUs(j);
    }

    public ItemsBuilder(Host host) {
        super(host);
    }
}
