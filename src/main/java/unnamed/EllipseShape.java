/*
 * Ellipse shape element with four SvgLength fields, whose node name is always "ellipse".
 */
package unnamed;

public final class EllipseShape extends ShapeElement {

    public SvgLength cx;
    public SvgLength cy;
    public SvgLength dx;
    public SvgLength dy;

    public final String getNodeName() {
        return "ellipse";
    }
}
