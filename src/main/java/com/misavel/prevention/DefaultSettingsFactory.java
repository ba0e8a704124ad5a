/*
 * Builds a TouchIdInfo with both flags false and a null third argument.
 */
package com.misavel.prevention;

public abstract class DefaultSettingsFactory {
    public static final TouchIdInfo createDefault() {
        return new TouchIdInfo(false, false, null);
    }
}
