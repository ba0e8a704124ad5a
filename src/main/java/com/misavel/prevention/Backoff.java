/*
 * Contract for a retry delay schedule: advance steps it, currentDelay reads it, reset restarts it.
 */
package com.misavel.prevention;

public interface Backoff {
    void advance();

    long currentDelay();

    void reset();
}
