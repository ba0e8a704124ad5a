/*
 * Event carrying one ActivityHolder; a null holder throws NullPointerException during
 * construction.
 */
package com.misavel.prevention;

public final class ConfigState extends Event {
    public final ActivityHolder config;

    public ConfigState(ActivityHolder config) {
        super();
        config.getClass();
        this.config = config;
    }

    public final ActivityHolder getConfig() {
        return this.config;
    }


}
