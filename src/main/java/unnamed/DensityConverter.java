/*
 * Converts between dp, px and sp using two values that implementers supply: a density and a font
 * scale. Length conversions multiply or divide by the density. Sp conversions divide or multiply
 * by the font scale, except at scales of 1.03 and above, where a nonlinear converter from
 * FontScaleConverterFactory is used if it returns one. Size values pack two floats into one long,
 * and one fixed sentinel long passes through both size conversions unchanged.
 */
package unnamed;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory;

public interface DensityConverter {
    float getDensity();

    float getFontScale();

    default float dpToPx(float dp) {
        return getDensity() * dp;
    }

    default long dpSizeToPxSize(long dpSize) {
        // The sentinel is compared as whole bits and returned without unpacking. Any other value
        // has each half scaled on its own.
        if (dpSize != 9205357640488583168L) {
            float dpToPx = dpToPx(androidx.compose.ui.util.InlineClassHelperKt.unpackFloat1(dpSize));
            float dpToPx2 = dpToPx(androidx.compose.ui.util.InlineClassHelperKt.unpackFloat2(dpSize));
            // Repacks the result with the first float's raw bits in the high 32 bits and the
            // second's in the low 32. The low half is masked so sign extension cannot spill into
            // the high word.
            return ((long) Float.floatToRawIntBits(dpToPx) << 32) | (Float.floatToRawIntBits(dpToPx2) & 4294967295L);
        }
        return 9205357640488583168L;
    }

    /**
     * Despite the name, the argument is treated as pixels: it goes to dp by density, then to sp.
     * For example, with density 2 and font scale 1, an input of 10 becomes 5 dp and then 5 sp.
     */
    default long dpToSp(float dp) {
        return pxToSp(pxToDp(dp));
    }

    default float intToDp(int px) {
        return px / getDensity();
    }

    default long pxSizeToDpSize(long pxSize) {
        return pxSize != 9205357640488583168L ? androidx.compose.ui.util.InlineClassHelperKt.packFloats(pxToDp(Float.intBitsToFloat((int) (pxSize >> 32))), pxToDp(Float.intBitsToFloat((int) (pxSize & 4294967295L)))) : 9205357640488583168L;
    }

    default float pxToDp(float pixels) {
        return pixels / getDensity();
    }

    default float spToPx(long j) {
        float f;
        // The masked type bits must equal the constant, otherwise throwIllegalStateException is
        // called. The numeric value is read from the low half with unpackFloat2.
        if (!((j & 1095216660480L) == 4294967296L)) {
            androidx.compose.ui.unit.InlineClassHelperKt.throwIllegalStateException("Only Sp can convert to Px");
        }
        FontScaleConverterFactory fontScaleKeys = FontScaleConverterFactory.INSTANCE;
        // Below 1.03 the value is scaled linearly, e.g. 10 at font scale 1.02 gives 10.2. At 1.03
        // or above, the linear formula is used only when forScale returns null.
        if (!(getFontScale() >= 1.03f)) {
            f = androidx.compose.ui.util.InlineClassHelperKt.unpackFloat2(j) * getFontScale();
        } else {
            FontScaleConverter converterForScale = FontScaleConverterFactory.INSTANCE.forScale(getFontScale());
            if (converterForScale != null) {
                return converterForScale.convertSpToDp(androidx.compose.ui.util.InlineClassHelperKt.unpackFloat2(j));
            }
            f = androidx.compose.ui.util.InlineClassHelperKt.unpackFloat2(j) * getFontScale();
        }
        return f;
    }

    /**
     * Checks the unit, then takes spToPx's result as dp and scales it by density. For example, 10
     * at font scale 1 and density 2 gives 20.
     */
    default float spToPxChecked(long unit) {
        if (!((unit & 1095216660480L) == 4294967296L)) {
            androidx.compose.ui.unit.InlineClassHelperKt.throwIllegalStateException("Only Sp can convert to Px");
        }
        return dpToPx(spToPx(unit));
    }

    default int roundToPx(float $this$roundToPx) {
        float dpToPx = dpToPx($this$roundToPx);
        // Infinite results map to Integer.MAX_VALUE instead of going through Math.round. For
        // example, density 2.5 and 3.3 dp give 8.25, which rounds to 8.
        return Float.isInfinite(dpToPx) ? Integer.MAX_VALUE : Math.round(dpToPx);
    }

    default long pxToSp(float pixels) {
        float sp;
        FontScaleConverterFactory fontScaleKeys = FontScaleConverterFactory.INSTANCE;
        if (getFontScale() >= 1.03f) {
            FontScaleConverter converterForScale = FontScaleConverterFactory.INSTANCE.forScale(getFontScale());
            if (converterForScale != null) {
                sp = converterForScale.convertDpToSp(pixels);
            } else {
                sp = pixels / getFontScale();
            }
        } else {
            sp = pixels / getFontScale();
        }
        // Packs the sp value with the same type constant that spToPx checks for, so the result
        // passes that check.
        return androidx.compose.ui.unit.TextUnitKt.pack(4294967296L, sp);
    }
}
