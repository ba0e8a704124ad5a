/*
 * Turns bytes into lowercase hex text, and reads files and computes message digests, returning
 * null on any failure. readFileText and digest wrap their work in a try block, store either the
 * value or a kotlin Result failure in one Object variable, and map a failure to null at the end.
 * toHexString delegates to toHexRange for the whole array. toHexWithSeparator writes each byte as
 * two digits with a separator between bytes. All hex output indexes HEX_DIGITS with one nibble at
 * a time.
 */
package com.misavel.prevention;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

public abstract class ByteHexUtils {
    /**
     * Lookup table indexed by a nibble value from 0 to 15. It is public and its array elements are
     * mutable, so any writer changes the output of every hex method.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns null if the file cannot be opened or read, never a partial text.
     */
    public static final String readFileText(String path) {
        Object result;
        try {
            BufferedReader bufferedFileReader = new BufferedReader(new InputStreamReader(new FileInputStream(path), Charset.defaultCharset()));
            try {
                StringBuilder stringBuilder = new StringBuilder();
                while (true) {
                    String line = bufferedFileReader.readLine();
                    if (line == null) {
                        break;
                    }
                    stringBuilder.append(line);
                    // Every line, including the last one, ends with CRLF whatever the file used,
                    // so "a\nb" becomes "a\r\nb\r\n".
                    stringBuilder.append("\r\n");
                }

                result = stringBuilder.toString();
            } catch (Throwable throwable) {
                // Closes the reader while keeping the original throwable, then rethrows it so that
                // the outer catch turns it into a null result.
                CloseableKt.closeFinally(bufferedFileReader, throwable);
                throw throwable;
            }
            bufferedFileReader.close();
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        return result instanceof Result.Failure ? null : (String) result;
    }

    public static final byte[] digest(String text, String algorithm) {
        Object result;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // Encoding with the platform default charset means the same text can give different
            // digests on devices with different defaults.
            byte[] bytes = text.getBytes(Charset.defaultCharset());
            md.update(bytes);
            result = md.digest();
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        return result instanceof Result.Failure ? null : (byte[]) result;
    }

    public static final String toHexString(byte[] b) {
        String hex;
        if (b != null) {
            hex = toHexRange(b, 0, b.length);
        } else {
            hex = null;
        }
        // A null array gives the empty string, so callers never receive null from this method.
        return hex != null ? hex : "";
    }

    public static final String toHexRange(byte[] b, int start, int count) {
        // A start at or past the end gives "". A count that runs past the end is clamped: length
        // 4, start 2, count 5 gives count 2, so only b[2] and b[3] are written.
        if (b != null && start < b.length) {
            if (start + count > b.length) {
                count = b.length - start;
            }

            StringBuilder sb = new StringBuilder(count * 2);
            int i = start;

            for (int stop = start + count; i < stop; ++i) {
                byte bVal = b[i];
                // The byte is masked to 0..255 before the shift because a negative byte would
                // otherwise sign-extend and give an index far outside the table. For example, 0xAB
                // gives index 10 ('a') here and 11 ('b') on the next line.
                sb.append(ByteHexUtils.HEX_DIGITS[(bVal & 255) >>> 4]);
                sb.append(ByteHexUtils.HEX_DIGITS[bVal & 15]);
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    public static final String toHexWithSeparator(byte[] b, char separator) {
        if (b != null && b.length != 0) {
            int length = b.length;
            // Two digits per byte plus one separator between bytes: 6 bytes need 12 + 5 = 17
            // characters, as in "aa:bb:cc:dd:ee:ff".
            int sbSize = length * 2 + length - 1;

            StringBuilder sb = new StringBuilder(sbSize);
            for (int i = 0; i < length; ++i) {
                byte bVal = b[i];
                int value = bVal & 255;
                if (i != 0) {
                    sb.append(separator);
                }
                sb.append(HEX_DIGITS[value >>> 4]);
                sb.append(HEX_DIGITS[bVal & 15]);
            }
            return sb.toString();
        } else {
            return "";
        }
    }
}
