/*
 * Wraps a FontSource, passing 0 to the base constructor.
 */
package unnamed;

public final class FontLoader extends ContextMenuColors {
    public final FontSource fontProvider;

    public FontLoader(FontSource fontSource) {
        super(0);
        this.fontProvider = fontSource;
    }
}
