/*
 * Button icon content given as a drawable resource id, with value equality on that id, so equal
 * ids compare and hash alike.
 */
package unnamed;

/**
 * Icon content of a design-system button: a drawable resource.
 */
public final class DrawableIcon implements ButtonContentType {

    public final int drawableRes;

    public DrawableIcon(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public boolean equals(Object other) {
        // The class is final, so this instanceof check keeps equals symmetric.
        return this == other || (other instanceof DrawableIcon && ((DrawableIcon) other).drawableRes == drawableRes);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(drawableRes);
    }

    @Override
    public String toString() {
        return "DrawableIcon(drawableRes=" + drawableRes + ")";
    }
}
