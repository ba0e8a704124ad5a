/*
 * Converts colors from one RGB color space to another through a single 3x3 matrix computed once in
 * the constructor. When the two white points match, the matrix is the destination's fromXyz times
 * the source's toXyz. Otherwise, each side whose white point differs from
 * MapUtils.defaultWhitePoint is first adapted with the Bradford matrix to a fixed white point
 * value. convert maps each channel through the source forward mapper, applies the matrix, maps the
 * result through the destination inverse mapper, and keeps alpha as it is.
 */
package unnamed;

public final class RgbColorSpaceAdapter extends ColorSpaceBase {
    public final CurveSpec destination;
    public final CurveSpec source;
    public final float[] transform;

    public RgbColorSpaceAdapter(CurveSpec source, CurveSpec destination) {
        super(destination, source, destination, null);
        this.source = source;
        this.destination = destination;
        float[] fArr = ChromaticAdaptations.BRADFORD.MATRIX;
        WhitePoint sourceWhitePoint = source.whitePoint;
        float[] sourceTransform = source.toXyz;
        WhitePoint destinationWhitePoint = destination.whitePoint;
        float[] destinationTransform = destination.fromXyz;
        float[] multiplied;
        if (ContextMenuColors.isSameWhitePoint(sourceWhitePoint, destinationWhitePoint)) {
            // With matching white points no adaptation is needed: the source goes to XYZ and then
            // straight out to the destination.
            multiplied = ContextMenuColors.multiplyMatrix(destinationTransform, sourceTransform);
        } else {
            float[] sourceWhite = sourceWhitePoint.values();
            float[] destinationWhite = destinationWhitePoint.values();
            if (!ContextMenuColors.isSameWhitePoint(sourceWhitePoint, MapUtils.defaultWhitePoint)) {
                float[] adaptationMatrix = ContextMenuColors.chromaticAdaptation(fArr, sourceWhite, new float[]{0.964212f, 1.0f, 0.825188f});
                // The adapted source transform now produces XYZ relative to the fixed white point.
                sourceTransform = ContextMenuColors.multiplyMatrix(adaptationMatrix, sourceTransform);
            }
            if (!ContextMenuColors.isSameWhitePoint(destinationWhitePoint, MapUtils.defaultWhitePoint)) {
                float[] adaptationMatrix2 = ContextMenuColors.chromaticAdaptation(fArr, destinationWhite, new float[]{0.964212f, 1.0f, 0.825188f});
                float[] combined = ContextMenuColors.multiplyMatrix(adaptationMatrix2, destination.toXyz);
                // The destination side is adapted on its toXyz matrix and then inverted. This
                // gives the XYZ-to-destination direction the combined transform needs.
                destinationTransform = ContextMenuColors.invertMatrix(combined);
            }
            // In this product the source transform applies first and the destination transform
            // second.
            multiplied = ContextMenuColors.multiplyMatrix(destinationTransform, sourceTransform);
        }
        this.transform = multiplied;
    }

    @Override
    public final long convert(long color) {
        float component1 = ColorConstants.red(color);
        float component2 = ColorConstants.green(color);
        float component3 = ColorConstants.blue(color);
        float alpha = ColorConstants.alpha(color);
        ClampedMapper clampedMapperMapper = this.source.forwardMapper;
        float mapped1 = (float) clampedMapperMapper.map(component1);
        float mapped2 = (float) clampedMapperMapper.map(component2);
        float mapped3 = (float) clampedMapperMapper.map(component3);
        // The matrix is stored column by column: elements 0, 3 and 6 form the first output row.
        // With the identity matrix, the mapped channels pass through unchanged.
        float mappedX = (mapped3 * this.transform[6]) + ((mapped2 * this.transform[3]) + (mapped1 * this.transform[0]));
        float mappedY = (mapped3 * this.transform[7]) + ((mapped2 * this.transform[4]) + (mapped1 * this.transform[1]));
        float mappedZ = (mapped3 * this.transform[8]) + ((mapped2 * this.transform[5]) + (mapped1 * this.transform[2]));
        CurveSpec curveSpec = this.destination;
        ClampedMapper clampedMapper = curveSpec.inverseMapper;
        float inverseX = (float) clampedMapper.map(mappedX);
        float inverseY = (float) clampedMapper.map(mappedY);
        float inverseZ = (float) clampedMapper.map(mappedZ);
        // Alpha passes through unchanged, and the three channels are packed in the destination
        // space.
        return CoreUtils.colorOf(inverseX, inverseY, inverseZ, alpha, curveSpec);
    }
}
