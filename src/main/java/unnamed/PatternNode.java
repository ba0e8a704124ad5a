/*
 * Attributes of a pattern element: a transform, two units flags, x, y, width and height lengths,
 * and an href; the boxed Booleans may be null.
 */
package unnamed;

import android.graphics.Matrix;

public final class PatternNode extends ShapeNodeBase implements PatternElement {
    public Matrix patternTransform;
    public Boolean userSpaceFlag;
    public LengthValue widthLength;
    public LengthValue heightLength;
    public LengthValue xLength;
    public LengthValue yLength;
    public String href;
    public Boolean boundingBoxFlag;

    @Override
    public final String getNodeName() {
        return "pattern";
    }
}
