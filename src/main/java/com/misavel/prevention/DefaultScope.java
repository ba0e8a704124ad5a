/*
 * Abstract Actor subtype that adds nothing of its own.
 */
package com.misavel.prevention;

public abstract class DefaultScope extends Actor {
    public DefaultScope() {
        super();
    }
}
