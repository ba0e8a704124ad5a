/*
 * Encodes bytes or UTF-8 strings to Base64 through android.util.Base64; encodeString converts the
 * string to bytes, calls encodeBytes and reads the ASCII result back as UTF-8, which leaves it
 * unchanged.
 */
package com.misavel.prevention;

import android.util.Base64;

import kotlin.text.Charsets;

import java.nio.charset.Charset;

public final class Base64Encoder implements Encoder2 {
    public static final Base64Encoder INSTANCE = new Base64Encoder();

    @Override
    public String encodeString(String str, boolean urlSafe, boolean noTrailingEq, boolean omitNewlines) {
        str.getClass();
        Charset charset = Charsets.UTF_8;
        byte[] bytes = str.getBytes(charset);
        bytes.getClass();
        byte[] encoded = encodeBytes(bytes, urlSafe, noTrailingEq, omitNewlines);
        return new String(encoded, charset);
    }

    @Override
    public byte[] encodeBytes(byte[] input, boolean urlSafe, boolean noTrailingEq, boolean omitNewlines) {
        input.getClass();
        // Base64 flags: 8 = URL_SAFE, 1 = NO_PADDING, 2 = NO_WRAP
        int i = urlSafe ? 8 : 0;
        if (noTrailingEq) {
            i |= 1;
        }
        if (omitNewlines) {
            i |= 2;
        }
        byte[] result = Base64.encode(input, i);
        result.getClass();
        return result;
    }
}
