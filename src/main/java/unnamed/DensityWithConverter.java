/*
 * Density value that routes sp conversions through a FontScaleConverter. Density and fontScale are
 * kept as given. equals, hashCode and toString cover all three fields.
 */
package unnamed;

public final class DensityWithConverter implements DensityConverter {
    public final float density;
    public final float fontScale;
    public final androidx.compose.ui.unit.fontscaling.FontScaleConverter converter;

    public DensityWithConverter(float f, float f2, androidx.compose.ui.unit.fontscaling.FontScaleConverter fontConverter) {
        this.density = f;
        this.fontScale = f2;
        this.converter = fontConverter;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityWithConverter)) {
            return false;
        }
        DensityWithConverter densityWithConverter = (DensityWithConverter) obj;
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with hashCode.
        return Float.compare(this.density, densityWithConverter.density) == 0 && Float.compare(this.fontScale, densityWithConverter.fontScale) == 0 && this.converter.equals(densityWithConverter.converter);
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final long pxToSp(float f) {
        // The converter's result is packed with the type tag 4294967296L (2^32), the same tag
        // spToPx insists on.
        return androidx.compose.ui.unit.TextUnitKt.pack(4294967296L, this.converter.convertDpToSp(f));
    }

    @Override
    public final int hashCode() {
        // The density hash is multiplied by 31, FloatHasher folds in fontScale, and the
        // converter's hash is added last.
        int i = Float.hashCode(this.density) * 31;
        int e = FloatHasher.hash(this.fontScale, i, 31);
        return this.converter.hashCode() + e;
    }

    @Override
    public final float spToPx(long j) {
        // Only values carrying the 4294967296L tag are converted, through convertSpToDp on the
        // unpacked value.
        if (TextUnitKind.rawEquals(DensityMath.getRawType(j), 4294967296L)) {
            return this.converter.convertSpToDp(DensityMath.getValue(j));
        }
        // Any other unit type is rejected with "Only Sp can convert to Px"; the return after it
        // only satisfies the float return type.
        CoroutineErrors.throwIllegalStateMessage("Only Sp can convert to Px");
        return 0.0f;
    }

    @Override
    public final String toString() {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ")";
    }
}
