/*
 * Decodes Base64 input through android.util.Base64, from raw bytes or from a UTF-8 string;
 * decodeString converts the string and delegates to decodeBytes, and the shared INSTANCE serves
 * all callers.
 */
package com.misavel.prevention;

import android.util.Base64;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class Base64Decoder implements Decoder2 {
    public static final Base64Decoder INSTANCE = new Base64Decoder();

    @Override
    public byte[] decodeBytes(byte[] input, boolean urlSafe) {
        // getClass throws NullPointerException on a null input before any decoding starts.
        input.getClass();
        // Flag 8 selects the URL-safe alphabet; 0 keeps the default alphabet.
        byte[] result = Base64.decode(input, urlSafe ? 8 : 0);
        result.getClass();
        return result;
    }

    @Override
    public String decodeString(String input, boolean urlSafe) {
        // The string is turned into bytes and back with the same charset, UTF-8.
        input.getClass();
        Charset charset = Charsets.UTF_8;
        byte[] bytes = input.getBytes(charset);
        bytes.getClass();
        byte[] decodedBytes = decodeBytes(bytes, urlSafe);
        return new String(decodedBytes, charset);
    }
}
