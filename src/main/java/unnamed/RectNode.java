/*
 * Node type whose o() returns the tag "rect", holding public u4c fields x, y, width, height, rx
 * and ry.
 */
package unnamed;

public final class RectNode extends q4c {
    public u4c x;
    public u4c y;
    public u4c width;
    public u4c height;
    public u4c rx;
    public u4c ry;

    @Override
    public final String o() {
        return "rect";
    }
}
