/*
 * SVG node for a linearGradient element, holding start point x1, y1 and end point x2, y2.
 */
package unnamed;

public final class LinearGradientNode extends SvgNode {
    public Coordinate x1;
    public Coordinate x2;
    public Coordinate y1;
    public Coordinate y2;

    @Override
    public final String getElementName() {
        return "linearGradient";
    }
}
