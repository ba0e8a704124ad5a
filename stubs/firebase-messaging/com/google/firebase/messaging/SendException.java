// Stand-in for Firebase Cloud Messaging's SendException, which Maven Central does not serve.
package com.google.firebase.messaging;

public final class SendException extends Exception {
    public SendException(String message) {
        super(message);
    }
}
