/*
 * Two static helpers: one folds an int into a running hash, and one appends four parts to a
 * builder and returns the finished string.
 */
package unnamed;

/** Steps of generated hashCode() and toString() methods. */
public final class InlineHelpers {
    private InlineHelpers() {
    }

    public static int hashIntStep(int value, int result, int factor) {
        // For example, value 3, result 5 and factor 31 give (5 + 3) * 31 = 248.
        return (result + Integer.hashCode(value)) * factor;
    }

    public static String finishWithFour(StringBuilder sb, Object first, String second, Object third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }
}
