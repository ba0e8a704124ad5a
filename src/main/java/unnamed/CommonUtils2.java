/*
 * Stateless static steps for building hash codes and string forms piece by piece.
 */
package unnamed;

/** Steps of generated hashCode() and toString() methods. */
public final class CommonUtils2 {
    private CommonUtils2() {
    }

    public static int hashWithString(int result, int factor, String value) {
        // Adds the string's hash and then multiplies, e.g. result 0, factor 31 and "a" (hash 97)
        // give 3007; a null value throws NullPointerException.
        return (result + value.hashCode()) * factor;
    }

    public static int hashWith(int result, int factor, String value) {
        return (result + value.hashCode()) * factor;
    }

    /**
     * Appends the value and the closing char, then returns the builder's whole text, so it serves
     * as the final step.
     */
    public static String appendMapAndChar(StringBuilder sb, Object value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Puts the number between prefix and suffix, e.g. 3 with "n=" and ")" gives "n=3)".
     */
    public static String concatIntAndString(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatWithLong(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatLong(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
