/*
 * Builds a prefix of ten H letters and a separator made of two prefixes joined by a newline.
 */
package unnamed;

public abstract class SeparatorConstants {
    public static final String PREFIX = kotlin.text.StringsKt.repeat("H", 10);
    public static final String SEPARATOR = PREFIX + "\n" + PREFIX;
}
