/*
 * The float steps all delegate to combine, so changing it changes each of them; the Object steps
 * repeat its arithmetic with hashCode(), and the append helpers write into the caller's builder.
 */
package unnamed;

/**
 * Steps of generated hashCode() and toString() methods: each hash step adds the value's hash to the
 * running result and multiplies by the factor.
 */
public final class FloatHasher {
    private FloatHasher() {
    }

    /**
     * Float.hashCode uses the float's bits, so 1.0f gives 1065353216; with result 0 and factor 31
     * the product overflows int and wraps to -1333788672.
     */
    public static int combine(float value, int result, int factor) {
        return (result + Float.hashCode(value)) * factor;
    }

    public static int combineFloat(float value, int result, int factor) {
        return combine(value, result, factor);
    }

    public static int hashFloat(float value, int result, int factor) {
        return combine(value, result, factor);
    }

    public static int mixFloat(float value, int result, int factor) {
        return combine(value, result, factor);
    }

    public static int hash(float value, int result, int factor) {
        return combine(value, result, factor);
    }

    public static int accumulate(float value, int result, int factor) {
        return combine(value, result, factor);
    }

    /**
     * A null value throws NullPointerException at hashCode().
     */
    public static int hashWith(Object value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }

    public static int hashObject(Object value, int result, int factor) {
        return (result + value.hashCode()) * factor;
    }

    /**
     * The builder keeps the appended text, and the returned string is its whole contents.
     */
    public static String appendBoolean(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendAndClose(StringBuilder sb, Object value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * With text "a=1, ", nextName "b=", flag true and lastName ")", the builder gains "a=1,
     * b=true)".
     */
    public static void appendFields(String text, String nextName, String lastName, StringBuilder sb, boolean flag) {
        sb.append(text);
        sb.append(nextName);
        sb.append(flag);
        sb.append(lastName);
    }
}
