package com.misavel.prevention;

public abstract class DefaultSettingsFactory {
    public static final Settings createDefault() {
        // Mask 7 sets bits 0 to 2, one bit for each of the three leading arguments.
        return new Settings(false, false, null, 7, null);
    }
}
