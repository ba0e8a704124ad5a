/*
 * Builds toString() texts in three stages: start makes a builder from five pieces, appendFour adds
 * four more, and close adds two and turns the builder into a String. Each public method forwards
 * to one of these stages under another name. A long text is built by one builder-returning start
 * method, any number of four-piece appends on that same builder, then one closing call. Example:
 * concat5("Item(id=", 7, ", name=", "x", ")") yields "Item(id=7, name=x)".
 */
package unnamed;

/**
 * String-building helpers of generated toString() methods: each appends its arguments in order.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * The first piece seeds the constructor, so a null first throws NullPointerException, while
     * null Object pieces append as the text null.
     */
    private static StringBuilder start(String first, Object second, String third, Object fourth, String fifth) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        sb.append(fifth);
        return sb;
    }

    /**
     * Appends to the caller's builder and returns it, so chained calls all grow one buffer.
     */
    private static StringBuilder appendFour(StringBuilder sb, Object first, String second, Object third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb;
    }

    /**
     * Ends the chain; after toString the builder is still the caller's and keeps its contents.
     */
    private static String close(StringBuilder sb, Object value, Object suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concat5(String first, Object second, String third, Object fourth, String fifth) {
        return start(first, second, third, fourth, fifth).toString();
    }

    /**
     * Same five-piece start as concat5, but it returns the open builder so appends and a close can
     * follow.
     */
    public static StringBuilder builderOf(String first, Object second, String third, Object fourth, String fifth) {
        return start(first, second, third, fourth, fifth);
    }

    public static StringBuilder builder(String first, Object second, String third, Object fourth, String fifth) {
        return start(first, second, third, fourth, fifth);
    }

    public static StringBuilder newBuilder(String first, Object second, String third, Object fourth, String fifth) {
        return start(first, second, third, fourth, fifth);
    }

    public static StringBuilder startBuilder(String first, Object second, String third, Object fourth, String fifth) {
        return start(first, second, third, fourth, fifth);
    }

    public static StringBuilder create(String first, Object second, String third, Object fourth, String fifth) {
        return start(first, second, third, fourth, fifth);
    }

    public static StringBuilder newBuilderWithStrings(String first, Object second, String third, Object fourth, String fifth) {
        return start(first, second, third, fourth, fifth);
    }

    public static StringBuilder appendAll(String first, Object second, String third, Object fourth, String fifth) {
        return start(first, second, third, fourth, fifth);
    }

    /**
     * With a builder as its first argument, this appendAll appends to it instead of starting a new
     * one.
     */
    public static StringBuilder appendAll(StringBuilder sb, Object first, String second, Object third, String fourth) {
        return appendFour(sb, first, second, third, fourth);
    }

    public static StringBuilder appendFields(StringBuilder sb, Object first, String second, Object third, String fourth) {
        return appendFour(sb, first, second, third, fourth);
    }

    public static StringBuilder appendStringFields(StringBuilder sb, Object first, String second, Object third, String fourth) {
        return appendFour(sb, first, second, third, fourth);
    }

    public static String appendAndClose(StringBuilder sb, Object value, Object suffix) {
        return close(sb, value, suffix);
    }

    public static String appendField(StringBuilder sb, Object value, Object suffix) {
        return close(sb, value, suffix);
    }

    public static String finish(StringBuilder sb, Object value, Object suffix) {
        return close(sb, value, suffix);
    }

    public static String appendAndBuild(StringBuilder sb, Object value, Object suffix) {
        return close(sb, value, suffix);
    }

    public static String appendClosing(StringBuilder sb, Object value, Object suffix) {
        return close(sb, value, suffix);
    }

    /**
     * Takes value as Object, so it appends whatever toString gives, like the other closing
     * methods.
     */
    public static String appendIntAndClose(StringBuilder sb, Object value, Object suffix) {
        return close(sb, value, suffix);
    }

    public static String appendWithSuffix(StringBuilder sb, Object value, Object suffix) {
        return close(sb, value, suffix);
    }

    /**
     * Plain concatenation, so a null value yields the prefix followed by null.
     */
    public static String prefixWith(String prefix, Object value) {
        return prefix + value;
    }
}
