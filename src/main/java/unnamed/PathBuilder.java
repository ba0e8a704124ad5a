/*
 * Declares callbacks for path drawing commands: moves, straight lines, quadratic and cubic curves,
 * elliptical arcs with large-arc and sweep flags, and closing the current subpath.
 */
package unnamed;

public interface PathBuilder {
    void arcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean largeArc, boolean sweep, float arcEndX, float arcEndY);

    void close();

    void cubicTo(float controlPoint1X, float controlPoint1Y, float controlPoint2X, float controlPoint2Y, float targetPointX, float targetPointY);

    void lineTo(float x, float y);

    void moveTo(float x, float y);

    void quadTo(float controlPointX, float controlPointY, float endX, float endY);
}
