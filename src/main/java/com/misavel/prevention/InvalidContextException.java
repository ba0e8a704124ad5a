/*
 * Exception for a context that is not an Application context; its message names the rejected type
 * and it carries no cause.
 */
package com.misavel.prevention;

public final class InvalidContextException extends SdkStateException {
    public InvalidContextException(String type) {
        super("Context type " + type + " is not an Application Context! KFP Mobile Kit required an Application Context!", null);
        type.getClass();
    }
}
