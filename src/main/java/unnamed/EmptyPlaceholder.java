/*
 * A TextItem that passes its number and string straight to the superclass; EMPTY is a shared
 * instance built with a null number.
 */
package unnamed;

public final class EmptyPlaceholder extends TextItem {
    public static final EmptyPlaceholder EMPTY = new EmptyPlaceholder(null, "");

    public EmptyPlaceholder(Integer num, String str) {
        super(num, str);
    }
}
