/*
 * Mutable editor over a StorageState builder that starts from the default StorageState instance.
 * Each setter, remover and map operation calls ensureMutable from BaseControls before touching the
 * builder. getValueLong and getCount read without that call. Map operations work directly on the
 * values map or the entries map that the builder exposes.
 */
package unnamed;

import java.util.HashMap;

public final class LocalStorageEditor extends BaseControls {
    public LocalStorageEditor() {
        super(StorageState.getDefaultInstance());
    }

    public final void putAllValues(HashMap map) {
        // Every mutating method here calls this first; a new mutator added to this class should
        // keep that order.
        ensureMutable();
        ((StorageState) this.builder).getValuesMap().putAll(map);
    }

    public final void putValue(String str) {
        ensureMutable();
        ((StorageState) this.builder).putValue(str);
    }

    public final void clearState() {
        ensureMutable();
        ((StorageState) this.builder).clearState();
    }

    public final void putKey(String str) {
        ensureMutable();
        ((StorageState) this.builder).putKey(str);
    }

    public final void removeAllKeys() {
        ensureMutable();
        ((StorageState) this.builder).removeAllKeys();
    }

    public final void removeKey(String str) {
        ensureMutable();
        ((StorageState) this.builder).removeKey(str);
    }

    public final void clearAll() {
        ensureMutable();
        ((StorageState) this.builder).clearAll();
    }

    /**
     * Reads go straight to the builder and skip ensureMutable.
     */
    public final long getValueLong() {
        return ((StorageState) this.builder).getValueLong();
    }

    public final void putLong(long j) {
        ensureMutable();
        ((StorageState) this.builder).putLong(j);
    }

    public final void putString(String str) {
        ensureMutable();
        ((StorageState) this.builder).putString(str);
    }

    public final void removeLong() {
        ensureMutable();
        ((StorageState) this.builder).removeLong();
    }

    public final void putText(String str) {
        ensureMutable();
        ((StorageState) this.builder).putText(str);
    }

    public final void removeText() {
        ensureMutable();
        ((StorageState) this.builder).removeText();
    }

    public final void putName(String str) {
        ensureMutable();
        ((StorageState) this.builder).putName(str);
    }

    public final void removeValue() {
        ensureMutable();
        ((StorageState) this.builder).removeValue();
    }

    public final long getCount() {
        return ((StorageState) this.builder).getCount();
    }

    public final void putCount(long j) {
        ensureMutable();
        ((StorageState) this.builder).putCount(j);
    }

    /**
     * clearEntries and clearValues each empty only their own map; clearAll and clearState are
     * separate StorageState calls.
     */
    public final void clearEntries() {
        ensureMutable();
        ((StorageState) this.builder).getEntriesMap().clear();
    }

    public final void putAllEntries(HashMap map) {
        ensureMutable();
        ((StorageState) this.builder).getEntriesMap().putAll(map);
    }

    public final void clearValues() {
        ensureMutable();
        ((StorageState) this.builder).getValuesMap().clear();
    }
}
