/*
 * Punycode helpers: the "xn--" prefix as a ByteString, bias adaptation and the mapping from a
 * digit value to its ASCII code.
 */
package unnamed;

public abstract class Punycode {
    public static final okio.ByteString PUNYCODE_PREFIX;

    static {
        // Makes ByteString initialize before the prefix is built.
        okio.ByteString empty = okio.ByteString.EMPTY;
        PUNYCODE_PREFIX = okio.ByteString.encodeUtf8("xn--");
    }

    public static int adaptBias(int delta, int numPoints, boolean firstTime) {
        // Example: delta 10000, numPoints 2, not first gives 5000 and then 7500. One loop step
        // leaves 214 with count 36, and 214*36/252 = 30, so the result is 66. A numPoints of 0
        // throws ArithmeticException.
        int delta2 = delta / (firstTime ? 700 : 2);
        int delta3 = delta2 + (delta2 / numPoints);
        int count = 0;
        while (delta3 > 455) {
            delta3 /= 35;
            count += 36;
        }
        return ((delta3 * 36) / (delta3 + 38)) + count;
    }

    public static int digitToChar(int digit) {
        // Digits 0 to 25 map to 97 to 122 ('a' to 'z'), 26 to 35 map to 48 to 57 ('0' to '9'), and
        // any other value throws.
        if (digit < 26) {
            return digit + 97;
        }
        if (digit < 36) {
            return (digit + 22) | 0;
        }
        throw new IllegalStateException("unexpected digit: " + digit);
    }
}
