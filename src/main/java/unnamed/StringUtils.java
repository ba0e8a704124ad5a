/*
 * Java-callable wrappers over kotlin.text.StringsKt; several reorder arguments, taking the count
 * or prefix first and the text second, and some fix arguments the Kotlin functions would default,
 * such as ignoreCase false.
 */
package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/**
 * Kotlin's String/CharSequence extension functions (kotlin.text.StringsKt) as the decompiled code
 * calls them from Java. Where a call passes a default mask (the compiled $default shape), a set bit
 * means the argument takes its default: bit 1 the start index, bit 2 ignoreCase.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String trimChar(String text, char c) {
        return StringsKt.trim(text, new char[]{c});
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWithChar(CharSequence text, char c) {
        return StringsKt.startsWith(text, c, false);
    }

    /**
     * The mask is not read: splitting is always case-sensitive with no limit on parts.
     */
    public static List<String> split(CharSequence text, char[] delimiters, int mask) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /**
     * Mask value 2 resets startIndex to 0 and 4 resets ignoreCase to false; with mask 6,
     * indexOf("aXa", "x", 2, true, 6) searches from 0 case-sensitively and returns -1.
     */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    /**
     * Only mask value 2 is read; the char search is always case-sensitive.
     */
    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String takeFirst(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String drop(int n, String text) {
        return StringsKt.drop(text, n);
    }

    public static List<String> chunked(int size, CharSequence text) {
        return StringsKt.chunked(text, size);
    }

    public static String removePrefix(CharSequence prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }

    /**
     * A text already at least length long comes back unchanged; a negative length throws
     * IllegalArgumentException.
     */
    public static String padStart(String text, int length, char padChar) {
        return StringsKt.padStart(text, length, padChar);
    }

    /**
     * The text itself is the missing value, so substringBefore("a.b", '.') gives "a" and "ab"
     * comes back whole.
     */
    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String substringAfter(char delimiter, String text, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    /**
     * Length minus one, so an empty text gives -1.
     */
    public static int lastIndex(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }

    /**
     * first and last throw NoSuchElementException on an empty text.
     */
    public static char first(CharSequence text) {
        return StringsKt.first(text);
    }

    public static char last(CharSequence text) {
        return StringsKt.last(text);
    }

    /**
     * True only for "true" in any letter case; null and everything else give false.
     */
    public static boolean toBoolean(String text) {
        return Boolean.parseBoolean(text);
    }

    /**
     * Accepts only exactly "true" or "false" and throws IllegalArgumentException for anything
     * else.
     */
    public static boolean parseBooleanStrict(String text) {
        return StringsKt.toBooleanStrict(text);
    }
}
