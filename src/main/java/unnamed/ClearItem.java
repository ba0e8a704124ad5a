/*
 * Text item with no number, exposing one shared CLEAR instance with the label "Очистить".
 */
package unnamed;

public final class ClearItem extends TextItem {
    public static final ClearItem CLEAR = new ClearItem(null, "Очистить");

    public ClearItem(Integer num, String str) {
        super(num, str);
    }
}
