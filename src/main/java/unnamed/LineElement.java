/*
 * A shape element with tag name "line", holding start, end and two control points as Dimension
 * values.
 */
package unnamed;

public final class LineElement extends ShapeElement
{
    public Dimension controlPoint1;
    public Dimension controlPoint2;
    public Dimension endPoint;
    public Dimension startPoint;
    
    @Override
    public final String getTagName() {
        return "line";
    }
}
