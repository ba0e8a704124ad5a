/*
 * Helpers that pack version-like strings into one integer with one byte per part, plus a SHA-256
 * hex digest. Each parser splits its input, drops empty pieces, parses the first three and passes
 * them to listToInt, which builds on listToLong. Any parse error makes a parser return null.
 */
package com.misavel.prevention;

import java.util.List;

import kotlin.text.CharsKt;
import unnamed.FailureResult;
import kotlin.collections.CollectionsKt;
import okio.ByteString;
import kotlin.text.Regex;
import kotlin.sequences.SequencesKt;

public abstract class VersionParser {
    public static final boolean isNotEmpty(String str) {
        str.getClass();
        return str.length() > 0;
    }

    /**
     * Splits on ':' and parses the first three non-empty pieces as hex; exactly three are needed.
     * Example: "1a:2:ff" gives 26, 2 and 255, packed as 26 + 2*256 + 255*65536 = 16712218. Fewer
     * than three pieces give null. Extra pieces are ignored and, because the sequence is lazy,
     * never parsed.
     */
    public static final Integer parseColonTriple(String str) {
        Object result;
        if (str == null) {
            return null;
        }
        try {
            List values = SequencesKt.toList(SequencesKt.map(SequencesKt.take(SequencesKt.filter(CollectionsKt.asSequence(new Regex(":").split(str, 0)), VersionParser::isNonEmpty), 3), VersionParser::parseHex));
            // Only exactly three parts form a value.
            if (values.size() != 3) {
                values = null;
            }
            if (values != null) {
                result = listToInt(values);
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = new FailureResult(th);
        }
        return (Integer) (!(result instanceof FailureResult) ? result : null);
    }

    /**
     * Works like parseColonTriple but splits on '.' and parses decimal. Example: "1.2.3" packs to
     * 1 + 2*256 + 3*65536 = 197121. "300.0.0" keeps only 44, the low byte of 300. A non-numeric
     * piece makes the result null.
     */
    public static final Integer parseIntPair(String str) {
        Object result;
        if (str == null) {
            return null;
        }
        try {
            List values = SequencesKt.toList(SequencesKt.map(SequencesKt.take(SequencesKt.filter(CollectionsKt.asSequence(new Regex("\\.").split(str, 0)), VersionParser::isNotEmpty), 3), VersionParser::parseDecimal));
            // Only exactly three parts form a value.
            if (values.size() != 3) {
                values = null;
            }
            if (values != null) {
                result = listToInt(values);
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = new FailureResult(th);
        }
        return (Integer) (!(result instanceof FailureResult) ? result : null);
    }

    // Packs the low byte of each number into a long, first element lowest.
    public static final long listToLong(List list) {
        list.getClass();
        int size = list.size();
        long bits = 0;
        for (int i = 0; i < size; i++) {
            // Each entry is masked to 8 bits and shifted by i*8, so entries do not overlap for
            // lists of up to eight elements.
            bits += (((Number) list.get(i)).longValue() & 0xffL) << (i * 8);
        }
        return bits;
    }

    public static final int parseDecimal(String str) {
        str.getClass();
        return Integer.parseInt(str);
    }

    public static final int parseHex(String str) {
        str.getClass();
        CharsKt.checkRadix(16);
        return Integer.parseInt(str, 16);
    }

    /**
     * Null input and a null hex string both return ""; otherwise the UTF-8 bytes are hashed and
     * returned as 64 lowercase hex characters.
     */
    public static final String sha256Hex(String str) {
        if (str != null) {
            ByteString.Companion companion = ByteString.Companion;
            String hex = companion.encodeUtf8(str).sha256().hex();
            if (hex != null) {
                return hex;
            }
        }
        return "";
    }

    public static final int listToInt(List list) {
        list.getClass();
        // The cast keeps the low 32 bits; with three bytes the value is at most 16777215, so it
        // stays positive.
        return (int) listToLong(list);
    }

    public static final boolean isNonEmpty(String str) {
        str.getClass();
        return str.length() > 0;
    }
}
