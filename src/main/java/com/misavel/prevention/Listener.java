/*
 * Contract for a component where start begins its work and setCallback supplies a no-argument
 * action.
 */
package com.misavel.prevention;

import unnamed.NoArgAction;

public interface Listener {
    void start();
    void setCallback(NoArgAction callback);
}
