/*
 * Mutable wrapper over a ListMessage started from its default instance. Each method first calls
 * the inherited c(), then appends to or clears one repeated field of b_3.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class QueueSessionWrapper extends v2h {
    public QueueSessionWrapper() {
        super(ListMessage.getDefaultInstance());
    }

    /**
     * The method names differ from the fields they touch: setItems appends to options without
     * clearing, setSelection works on tags, appendAll and reset on extras, and addItems and
     * removeAll on items.
     */
    public final void setItems(List list) {
        c();
        ((ListMessage) b_3).addAllOptions(list);
    }

    public final void clearItems() {
        c();
        ((ListMessage) b_3).clearOptions();
    }

    public final void setSelection(List list) {
        c();
        ((ListMessage) b_3).addAllTags((List) list);
    }

    public final void clearSelection() {
        c();
        ((ListMessage) b_3).clearTags();
    }

    public final void appendAll(ArrayList list) {
        c();
        ((ListMessage) b_3).addAllExtras(list);
    }

    public final void reset() {
        c();
        ((ListMessage) b_3).clearExtras();
    }

    public final void addItems(List list) {
        c();
        ((ListMessage) b_3).addAllItems(list);
    }

    public final void removeAll() {
        c();
        ((ListMessage) b_3).clearItems();
    }
}
