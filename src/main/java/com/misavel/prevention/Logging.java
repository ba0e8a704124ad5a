/*
 * Holds one process-wide LogDispatcher that every caller logs through and adds listeners to.
 */
package com.misavel.prevention;

public abstract class Logging {
    public static final LogDispatcher logger = new LogDispatcher();

    public static final LogDispatcher getLogger() {
        return logger;
    }
}
