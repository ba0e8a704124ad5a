/*
 * Text style record whose fields start unset: ints at -1, shearPercentage at Float.MAX_VALUE,
 * references at null, and colors guarded by separate has-flags. inherit fills each unset field
 * from a parent style and leaves fields already set untouched. Calling it for the nearest parent
 * first therefore gives that parent precedence.
 */
package unnamed;

import android.text.Layout;

/**
 * Style attributes; unset values can be filled in from a parent style.
 */
public final class TextStyle {
    /**
     * -1 marks an int attribute as not given. size has no marker of its own and travels with
     * sizeUnit.
     */
    private static final int UNSPECIFIED = -1;

    public String fontFamily;
    public int fontColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public float size;
    public String styleId;
    public Layout.Alignment textAlignment;
    public Layout.Alignment rowAlignment;
    public gde emphasis;
    public String target;
    public String region;
    public int linethrough;
    public int underline;
    public int bold;
    public int italic;
    public int sizeUnit;

    public int rubyType;

    public int verticalType;
    public int combineMode;
    public float shearPercentage;

    public TextStyle() {
        linethrough = UNSPECIFIED;
        underline = UNSPECIFIED;
        bold = UNSPECIFIED;
        italic = UNSPECIFIED;
        sizeUnit = UNSPECIFIED;

        rubyType = UNSPECIFIED;

        verticalType = UNSPECIFIED;
        combineMode = UNSPECIFIED;
        shearPercentage = Float.MAX_VALUE;
    }

    /**
     * Copies every attribute that is still unset here from the given parent style.
     *
     * @param parent The style to inherit from, may be null.
     */
    public final void inherit(TextStyle parent) {
        // A null parent leaves everything unchanged, and styleId is never copied.
        if (parent != null) {
            if (!hasFontColor && parent.hasFontColor) {
                fontColor = parent.fontColor;
                hasFontColor = true;
            }
            // These copies run even when the parent's value is also unset; that just carries -1
            // over and leaves the field open for a later inherit.
            if (bold == UNSPECIFIED) {
                bold = parent.bold;
            }
            if (italic == UNSPECIFIED) {
                italic = parent.italic;
            }
            if (fontFamily == null && parent.fontFamily != null) {
                fontFamily = parent.fontFamily;
            }
            if (linethrough == UNSPECIFIED) {
                linethrough = parent.linethrough;
            }
            if (underline == UNSPECIFIED) {
                underline = parent.underline;
            }
            if (verticalType == UNSPECIFIED) {
                verticalType = parent.verticalType;
            }
            if (textAlignment == null && parent.textAlignment != null) {
                textAlignment = parent.textAlignment;
            }
            if (rowAlignment == null && parent.rowAlignment != null) {
                rowAlignment = parent.rowAlignment;
            }
            if (combineMode == UNSPECIFIED) {
                combineMode = parent.combineMode;
            }
            // size follows sizeUnit. A style with size 12 and unit -1 whose parent has size 1.5
            // and unit 2 ends up with size 1.5 and unit 2.
            if (sizeUnit == UNSPECIFIED) {
                sizeUnit = parent.sizeUnit;
                size = parent.size;
            }
            if (emphasis == null) {
                emphasis = parent.emphasis;
            }
            if (shearPercentage == Float.MAX_VALUE) {
                shearPercentage = parent.shearPercentage;
            }
            if (target == null) {
                target = parent.target;
            }
            if (region == null) {
                region = parent.region;
            }
            // Colors are copied only when the parent's flag is set, and then this flag is set too,
            // so a parent color of 0 still counts as given.
            if (!hasBackgroundColor && parent.hasBackgroundColor) {
                backgroundColor = parent.backgroundColor;
                hasBackgroundColor = true;
            }
            if (rubyType == UNSPECIFIED && parent.rubyType != UNSPECIFIED) {
                rubyType = parent.rubyType;
            }
        }
    }
}
