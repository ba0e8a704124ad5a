package com.misavel.prevention;

/**
 * Written from its caller (LocationTracker): tells the location thread whether the stage it waits for is
 * over, so it can stop waiting for updates.
 */
public interface StageListener {
    boolean isStageDone();
}
