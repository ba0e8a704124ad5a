/*
 * Base class for items that pair an optional icon resource id with a text, which getText returns
 * unchanged.
 */
package unnamed;

public abstract class TextItem implements TextProvider {
    public final Integer iconRes;
    public final String text;

    public TextItem(Integer iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    @Override
    public final String getText() {
        return text;
    }
}
