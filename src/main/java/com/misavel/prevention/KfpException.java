/*
 * Checked exception holding a numeric error code and a description. The description is kept in its
 * own field and is not passed to Exception, so getMessage does not return it.
 */
package com.misavel.prevention;

public final class KfpException extends Exception {

    public final int errorCode;
    public final String description;

    public KfpException(int errorCode, String description) {
        this.description = description;
        this.errorCode = errorCode;
    }

    public final String getDescription() { return this.description; }
    public final int getErrorCode() { return this.errorCode; }
}
