package com.misavel.prevention;

public abstract class BaseComponent extends Actor {

    /**
     * Passes the same Actor arguments as FileLogger2 (null, null, 3, null).
     */
    public BaseComponent() {
        super(null, null, 3, null);
    }
}
