package com.misavel.prevention;

/**
 * Base for actors that apply DeviceSettings. Subclasses only implement handle.
 */
public abstract class ActionHandler extends Actor {
    public ActionHandler() {
        super(null, null, 3, null);
    }

    public abstract void handle(DeviceSettings settings);
}
