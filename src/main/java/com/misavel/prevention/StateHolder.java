/*
 * Contract for reading and replacing the current Signal state.
 */
package com.misavel.prevention;

public interface StateHolder {
    Signal getState();

    void setState(Signal signal);
}
