package unnamed;

/** String concatenation helpers of generated toString() methods and messages. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concatWithInt(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder begin(String first, Object second, String third, Object fourth, String fifth) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        sb.append(fifth);
        return sb;
    }

    public static String ofTwoInts(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    public static String concat5(String first, Object second, String third, Object fourth, String fifth) {
        return begin(first, second, third, fourth, fifth).toString();
    }

    /** Appends the int and the closing char, then returns the text (written from BulletSpanWithLevel's toString). */
    public static String finishWithIntChar(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
