/*
 * Contract for an object that reports whether it is valid and how much time it holds.
 */
package com.misavel.prevention;

public interface Expiry {
    boolean isValid();
    long getRemainingMillis();
}
