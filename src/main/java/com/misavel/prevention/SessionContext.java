/*
 * Event holding a non-null AppState and ActivityHolder; store is checked first, so a null store
 * throws before config is looked at, and the getters return the same references.
 */
package com.misavel.prevention;

public final class SessionContext extends Event {
    public final AppState store;
    public final ActivityHolder config;

    public SessionContext(AppState store, ActivityHolder config) {
        super();
        store.getClass();
        config.getClass();

        this.store = store;
        this.config = config;
    }


    public final ActivityHolder getConfig() {
        return this.config;
    }

    public final AppState getStore() {
        return this.store;
    }


}
