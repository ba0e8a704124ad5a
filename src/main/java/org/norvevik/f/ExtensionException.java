/*
 * Checked exception that carries one wrapped object, exposed through the GInstanceHolder getter
 * and a public setter. Only the box constructor fills it, by copying the box's instance. The other
 * constructors leave it null and keep neither message nor cause.
 */
package org.norvevik.f;

import org.norvevik.g.utils.GInstanceBox;
import org.norvevik.g.utils.GInstanceHolder;

public class ExtensionException extends Exception implements GInstanceHolder {
    /**
     * Public and mutable; written by the setter and read by getGInstance.
     */
    public Object gInstance;

    public ExtensionException() {
    }

    public ExtensionException(String message) {
    }

    public ExtensionException(String message, Throwable cause) {
    }

    /**
     * Both static helpers throw a RuntimeException whatever the argument.
     */
    public static ExtensionException dynamicCast(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    public static boolean isInstance(Object obj) {
        throw new RuntimeException("Not Supported");
    }

    @Override
    public Object getGInstance() {
        return this.gInstance;
    }

    public void setGInstance(Object gInstance) {
        this.gInstance = gInstance;
    }

    // Takes the wrapped instance from the box, if one is given.
    public ExtensionException(GInstanceBox box) {
        if (box != null) {
            this.setGInstance(box.getGInstance());
        }
    }
}
