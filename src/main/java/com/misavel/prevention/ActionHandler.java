/*
 * Abstract actor whose subclasses act on a supplied DeviceSettings through handle.
 */
package com.misavel.prevention;

public abstract class ActionHandler extends Actor {
    public ActionHandler() {
        super();
    }

    public abstract void handle(DeviceSettings settings);
}
