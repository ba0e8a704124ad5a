/*
 * appendFields returns nothing, so the string comes only from finish or appendAndClose, which add
 * a last value and suffix, then call toString.
 */
package unnamed;

/** Steps of generated toString() methods: each appends its arguments in order. */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String finish(StringBuilder sb, Object value, Object suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Same as finish, but the suffix is a char appended as one character.
     */
    public static String appendAndClose(StringBuilder sb, Object value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendFields(Object first, String second, Object third, String fourth, StringBuilder sb) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
