/*
 * Wraps Kotlin's string functions and the UTF-8 byte conversions as static Java methods that keep
 * no state.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import kotlin.text.StringsKt;

/** String helpers; each hands on to the Kotlin runtime's text functions. */
public final class IntParser {
    private IntParser() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        // Replaces every occurrence, not only the first.
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static String replaceFirst(String text, String oldValue, String newValue) {
        // Matching is always case-sensitive here, unlike replace, which takes ignoreCase.
        return StringsKt.replaceFirst(text, oldValue, newValue, false);
    }

    public static String fromUtf8Bytes(byte[] bytes) {
        // decodeToString reads the bytes as UTF-8, so it reverses toUtf8Bytes.
        return StringsKt.decodeToString(bytes);
    }

    public static byte[] toUtf8Bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
