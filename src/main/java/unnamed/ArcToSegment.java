/*
 * Immutable path segment for an elliptical arc. It holds two radii, a theta, the isMoreThanHalf
 * and isPositiveArc flags, and the arcStartX and arcStartY coordinates, with value-based equality,
 * hashing and text output over all seven.
 */
package unnamed;

public final class ArcToSegment extends PathSegment {
    public final float horizontalEllipseRadius;
    public final float verticalEllipseRadius;
    public final float theta;
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float arcStartX;
    public final float arcStartY;

    public ArcToSegment(float f, float f2, float f3, boolean z, boolean z2, float f4, float f5) {
        super(3);
        this.horizontalEllipseRadius = f;
        this.verticalEllipseRadius = f2;
        this.theta = f3;
        this.isMoreThanHalf = z;
        this.isPositiveArc = z2;
        this.arcStartX = f4;
        this.arcStartY = f5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArcToSegment)) {
            return false;
        }
        ArcToSegment arcToSegment = (ArcToSegment) obj;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // unlike ==. This keeps equals consistent with Float.hashCode in hashCode. Both booleans
        // must also match.
        return Float.compare(this.horizontalEllipseRadius, arcToSegment.horizontalEllipseRadius) == 0 && Float.compare(this.verticalEllipseRadius, arcToSegment.verticalEllipseRadius) == 0 && Float.compare(this.theta, arcToSegment.theta) == 0 && this.isMoreThanHalf == arcToSegment.isMoreThanHalf && this.isPositiveArc == arcToSegment.isPositiveArc && Float.compare(this.arcStartX, arcToSegment.arcStartX) == 0 && Float.compare(this.arcStartY, arcToSegment.arcStartY) == 0;
    }

    public final float getArcStartX() {
        return this.arcStartX;
    }

    public final float getArcStartY() {
        return this.arcStartY;
    }

    public final float getHorizontalEllipseRadius() {
        return this.horizontalEllipseRadius;
    }

    public final float getTheta() {
        return this.theta;
    }

    public final float getVerticalEllipseRadius() {
        return this.verticalEllipseRadius;
    }

    @Override
    public final int hashCode() {
        // Fields are chained in constructor order, each step multiplying the running value by 31
        // before folding in the next float or boolean. The chain ends by adding arcStartY's
        // Float.hashCode without a final multiply.
        int result = Float.hashCode(this.horizontalEllipseRadius) * 31;
        result = FloatHashUtils.combineFloat(this.verticalEllipseRadius, result, 31);
        result = HashUtils.hashWithBoolean(HashUtils.hashWithBoolean(FloatHashUtils.combineFloat(this.theta, result, 31), 31, this.isMoreThanHalf), 31, this.isPositiveArc);
        result = FloatHashUtils.combineFloat(this.arcStartX, result, 31);
        return Float.hashCode(this.arcStartY) + result;
    }

    public final boolean isMoreThanHalf() {
        return this.isMoreThanHalf;
    }

    public final boolean isPositiveArc() {
        return this.isPositiveArc;
    }

    @Override
    public final String toString() {
        // The builder, arcStartY and the closing parenthesis are handed to appendFloatChar to
        // finish the text.
        return CodeUtils.appendFloatChar(new StringBuilder("ArcTo(horizontalEllipseRadius=").append(this.horizontalEllipseRadius)
                .append(", verticalEllipseRadius=").append(this.verticalEllipseRadius).append(", theta=").append(this.theta)
                .append(", isMoreThanHalf=").append(this.isMoreThanHalf).append(", isPositiveArc=").append(this.isPositiveArc)
                .append(", arcStartX=").append(this.arcStartX).append(", arcStartY="), this.arcStartY, ')');
    }
}
