/*
 * A mutable set of paint and text style attributes. Most attributes are object or boxed types that
 * start as null, and the int attributes start at 0. createDefault fills a fresh instance with base
 * values and sets generation to -1, while the plain constructor leaves generation at 0. clone
 * makes a field-by-field copy in which only dashArray gets its own array.
 */
package unnamed;

import java.util.ArrayList;

public final class PaintStyle implements Cloneable {
    public Float alphaScale;
    public PaintStyle4 background;
    public int blendMode;
    public String fontFamily;
    public Dimension fontSize;
    public ColorSource foreground;
    public ColorSource gradient;
    public ArrayList fallbacks;
    /**
     * 0 for a plain instance and -1 for one from createDefault; nothing in this class sets it
     * otherwise.
     */
    public long generation;
    public Float lineHeight;
    public Dimension offset;
    public Float opacity;
    public ColorSource strokeColor;
    public int strokeJoin;
    public int textAlign;
    public int filterMode;
    public ColorSource mask;
    public Float shadowAlpha;
    public Float shadowRadius;
    public int fillType;
    public int strokeCap;
    public int lineBreak;
    public MultiStateHolder shaderHolder;
    public Float strokeAlpha;
    public ColorSource shadow;
    public Float strokeWidth;
    public Dimension textSize;
    public Integer weight;
    public Boolean underline;
    public String language;
    public Boolean antiAlias;
    public Boolean dither;
    public String locale;
    public Dimension[] dashArray;
    public String script;
    public int hyphens;
    public int direction;
    public String tag;
    public int scaleMode;

    public PaintStyle() {
        this.generation = 0;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies each field by reference. ColorSource, Dimension, the fallbacks list
        // and shaderHolder objects stay shared between the copy and the original. Because the
        // class implements Cloneable, this call does not throw.
        PaintStyle pd = (PaintStyle) super.clone();
        Dimension[] dimensionArr = this.dashArray;
        // dashArray gets a new array holding the same Dimension objects, so replacing an element
        // in one copy does not affect the other. A null array stays null.
        if (dimensionArr != null) {
            pd.dashArray = (Dimension[]) dimensionArr.clone();
        }
        return pd;
    }

    public static PaintStyle createDefault() {
        PaintStyle pd = new PaintStyle();
        // The null assignments below match what the constructor already leaves, so only the
        // non-null values change the new instance.
        pd.generation = -1;
        pd.foreground = PaintStyle4.DEFAULT;
        pd.scaleMode = 1;
        pd.opacity = Float.valueOf(1.0f);
        pd.strokeColor = null;
        pd.strokeAlpha = Float.valueOf(1.0f);
        pd.fontSize = new Dimension(1.0f);
        pd.fillType = 1;
        pd.strokeCap = 1;
        pd.lineHeight = Float.valueOf(4.0f);
        pd.dashArray = null;
        pd.offset = new Dimension(0.0f);
        pd.shadowRadius = Float.valueOf(1.0f);
        pd.background = PaintStyle4.DEFAULT;
        pd.fallbacks = null;
        // textSize uses the two-argument Dimension constructor (12.0f, 7), unlike fontSize and
        // offset, which use the one-argument form.
        pd.textSize = new Dimension(12.0f, 7);
        pd.weight = 400;
        pd.textAlign = 1;
        pd.strokeJoin = 1;
        pd.lineBreak = 1;
        pd.filterMode = 1;
        pd.underline = Boolean.TRUE;
        pd.shaderHolder = null;
        pd.locale = null;
        pd.tag = null;
        pd.script = null;
        pd.antiAlias = Boolean.TRUE;
        pd.dither = Boolean.TRUE;
        pd.mask = PaintStyle4.DEFAULT;
        pd.strokeWidth = Float.valueOf(1.0f);
        pd.language = null;
        pd.hyphens = 1;
        pd.fontFamily = null;
        pd.gradient = null;
        pd.alphaScale = Float.valueOf(1.0f);
        pd.shadow = null;
        pd.shadowAlpha = Float.valueOf(1.0f);
        pd.blendMode = 1;
        pd.direction = 1;

        return pd;
    }
}
