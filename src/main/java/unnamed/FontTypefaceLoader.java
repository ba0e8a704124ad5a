/*
 * Subclass of ContextMenuColors that passes 0 to the superclass constructor and adds nothing else.
 */
package unnamed;

public final class FontTypefaceLoader extends ContextMenuColors {
    public FontTypefaceLoader() {
        super(0);
    }
}
