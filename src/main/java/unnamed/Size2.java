/*
 * Immutable pair of integer width and height; only height has an accessor, and width is read
 * through the public field.
 */
package unnamed;

public final class Size2 {

    public final int width;
    public final int height;

    public Size2(int width2, int height2) {
        this.width = width2;
        this.height = height2;
    }

    public final int getHeight() {
        return this.height;
    }
}
