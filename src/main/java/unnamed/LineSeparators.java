/*
 * Separator constants built once at class load: line feed and CRLF as typed holders, and line feed
 * again as a Separator.
 */
package unnamed;

public abstract class LineSeparators {
    public static final TypedHolder NEWLINE;
    public static final TypedHolder CRLF;
    public static final Separator NEWLINE_BYTES;

    static {
        NEWLINE = TypedHolder.of("\n");
        CRLF = TypedHolder.of("\r\n");
        NEWLINE_BYTES = new Separator("\n");
    }
}
