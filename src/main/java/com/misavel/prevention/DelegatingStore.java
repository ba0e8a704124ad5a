/*
 * Adapts a ScanDatabase to PreferenceStore. Each method forwards to one database operation:
 * lookups and removals are keyed by name, put stores an ApplicationScanInfo, and keys returns the
 * database's id set.
 */
package com.misavel.prevention;

import java.util.Set;

public final class DelegatingStore implements PreferenceStore {
    public final ScanDatabase store;

    public DelegatingStore(ScanDatabase scanDatabase) {
        scanDatabase.getClass();
        this.store = scanDatabase;
    }

    @Override // com.misavel.prevention.PreferenceStore
    public Object get(String str) {
        str.getClass();
        return this.store.getPacket(str);
    }

    @Override // com.misavel.prevention.PreferenceStore
    public void remove(String str) {
        str.getClass();
        this.store.deleteScannedAppByName(str);
    }

    @Override // com.misavel.prevention.PreferenceStore
    public void clear() {
        this.store.deleteAllScannedApps();
    }

    @Override // com.misavel.prevention.PreferenceStore
    public void put(ApplicationScanInfo applicationScanInfo) {
        applicationScanInfo.getClass();
        this.store.insertScannedApp(applicationScanInfo);
    }

    @Override // com.misavel.prevention.PreferenceStore
    public Set keys() {
        return this.store.getIdSet();
    }
}
