/*
 * Fixed layout sizes: a maximum width and the width and height of one item.
 */
package unnamed;

public final class SizeConstants {
    public static final float MAX_WIDTH = 640.0f;
    public static final float ITEM_HEIGHT = 56.0f;
    public static final float ITEM_WIDTH = 125.0f;
}
