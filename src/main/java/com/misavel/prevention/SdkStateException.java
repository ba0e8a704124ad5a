/*
 * Base IllegalStateException for SDK state errors; the constructor that takes a marker just
 * forwards the message.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SdkStateException extends IllegalStateException {
    public SdkStateException(String message) {
        super(message);
    }

    public SdkStateException(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }
}
