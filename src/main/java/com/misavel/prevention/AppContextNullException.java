/*
 * Signals a missing application context as an SdkStateException, always with the same message.
 */
package com.misavel.prevention;

public final class AppContextNullException extends SdkStateException {
    public AppContextNullException() {
        super("AppContext is null!", null);
    }
}
