/*
 * Groups a style, a shape and a border.
 */
package unnamed;

public final class StyleBundle {
    public final sx3 style;
    public final zo0 shape;
    public final hsb border;

    /**
     * The parent argument is accepted but not kept.
     */
    public StyleBundle(k6f parent, sx3 style, zo0 shape, hsb border) {
        this.style = style;
        this.shape = shape;
        this.border = border;
    }
}
