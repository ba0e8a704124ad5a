/*
 * Singleton that hands out Base64Decoder and Base64Encoder as the default Decoder2 and Encoder2.
 */
package com.misavel.prevention;

public final class ComponentHolder {
    public static final ComponentHolder instance = new ComponentHolder();

    public final Decoder2 getFirstDefault() {
        return Base64Decoder.INSTANCE;
    }

    public final Encoder2 getSecondDefault() {
        return Base64Encoder.INSTANCE;
    }
}
