/*
 * Text item subclass. FIND is a shared instance with no number and the label Найти.
 */
package unnamed;

public final class SearchItem extends TextItem {
    public static final SearchItem FIND = new SearchItem(null, "Найти");

    public SearchItem(Integer num, String str) {
        super(num, str);
    }
}
