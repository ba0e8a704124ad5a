/*
 * Gradient element with five LengthValue settings whose shader name is always "radialGradient".
 */
package unnamed;

public final class RadialGradientDefinition extends GradientElement {
    public LengthValue tileMode;
    public LengthValue center;
    public LengthValue radius;
    public LengthValue colors;
    public LengthValue stops;

    @Override
    public final String getShaderName() {
        return "radialGradient";
    }
}
