package com.misavel.prevention;

public abstract class BaseComponent extends Actor {

    /**
     * Calls the same Actor constructor as FileLogger2, with both Actor arguments defaulted.
     */
    public BaseComponent() {
        super();
    }
}
