/*
 * Exception subtype whose constructors only forward a box, or a null box, to ExtensionException;
 * its static cast and type-check helpers throw on every call.
 */
package org.norvevik.f;

import org.norvevik.g.utils.GInstanceBox;

public class ExtensionApiNotAvailableException extends ExtensionException {
    public static ExtensionApiNotAvailableException dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public ExtensionApiNotAvailableException(String message) {
        // The message is ignored and a null box is passed, so getGInstance returns null.
        super((GInstanceBox)null);
    }

    public ExtensionApiNotAvailableException(GInstanceBox box) {
        super(box);
    }
}
