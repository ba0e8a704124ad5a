/*
 * Supplies default chip styling: one shared spring animation scheme, a linear easing scheme,
 * theme-resolved color schemes chosen by two boolean flags, and pixel dimensions chosen by chip
 * size. createChipDimensions calls createPaddings for the content colors, reuses their background
 * as the container color and passes it to ColorBlend.blend with a 0.1 alpha filter for a second
 * color. createSizes reads dimension resources per size ordinal and throws through
 * ExceptionThrower when the ordinal is neither 0 nor 1.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

public abstract class ChipDefaults {
    public static final SpringScheme defaultSpring;
    public static final ChipsAnimationScheme linearEasing;

    static {
        SpringParams springParams = CardRenderer.spring;
        // Both slots of the spring scheme receive the same CardRenderer.spring parameters.
        defaultSpring = new SpringScheme(springParams, springParams);
        linearEasing = new ChipsAnimationScheme(new LinearInterpolator());
    }

    public static ChipColorScheme createChipDimensions(Context context, boolean z, boolean z2) {
        // With z2 false the attribute is 55 whatever z is; with z2 true it is 60 when z is false
        // and 57 when z is true.
        int color = FragmentUtils.resolveAttribute(context, !z2 ? 55 : !z ? 60 : 57, false);
        ChipsContentColors contentColors = createPaddings(context, z, z2);
        int background = contentColors.background;
        ChipContainer chipContainer = new ChipContainer(background, contentColors);
        int blended = ColorBlend.blend(background, Filter.alpha(0.1f));
        return new ChipColorScheme(color, blended, chipContainer);
    }

    public static ChipsDimensionScheme createSizes(Resources resources, ChipSize chipSize) {
        // A null chipSize throws NullPointerException here, before any resource is read.
        chipSize.getClass();
        int ordinal = chipSize.ordinal();
        int i = 2131166846;
        // Ordinal 0 keeps the first resource id and ordinal 1 switches to the second; each later
        // ordinal switch in this method follows the same pattern.
        if (ordinal != 0) {
            if (ordinal != 1) {
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
            }
            i = 2131166835;
        }
        int dimensionPixelOffset = resources.getDimensionPixelOffset(i);
        // This value always uses the same resource, so for ordinal 1 it equals
        // dimensionPixelOffset.
        int dimensionPixelOffset2 = resources.getDimensionPixelOffset(2131166835);
        int ordinal2 = chipSize.ordinal();
        float f;
        if (ordinal2 != 0) {
            if (ordinal2 != 1) {
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
            }
            f = 24.0f;
        } else {
            f = 20.0f;
        }
        // Ordinal 0 gives 20 dp and ordinal 1 gives 24 dp; applyDimension with unit 1 (dip) scales
        // by density, so 24 dp at density 2.0 becomes 48 px before rounding.
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        displayMetrics.getClass();
        int roundToInt = EnumEntriesFactory.roundToInt(TypedValue.applyDimension(1, f, displayMetrics));
        // Both insets come from the same resource, so they are always equal.
        int dimensionPixelOffset3 = resources.getDimensionPixelOffset(2131166847);
        int dimensionPixelOffset4 = resources.getDimensionPixelOffset(2131166847);
        ChipInsets chipInsets = new ChipInsets(dimensionPixelOffset3, dimensionPixelOffset4);
        ChipIconSizes chipIconSizes = new ChipIconSizes(dimensionPixelOffset, dimensionPixelOffset2, roundToInt, chipInsets);
        int i2 = 2131166847;
        int ordinal3 = chipSize.ordinal();
        if (ordinal3 != 0) {
            if (ordinal3 != 1) {
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
            }
            i2 = 2131166840;
        }
        int dimensionPixelOffset5 = resources.getDimensionPixelOffset(i2);
        int ordinal4 = chipSize.ordinal();
        int i3 = 2131166841;
        if (ordinal4 != 0) {
            if (ordinal4 != 1) {
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
            }
            i3 = 2131166842;
        }
        // getDimension keeps the fractional pixel value, while the getDimensionPixelOffset calls
        // above truncate to int.
        return new ChipsDimensionScheme(dimensionPixelOffset5, resources.getDimensionPixelOffset(i3), resources.getDimension(2131165309), chipIconSizes);
    }

    public static ChipsContentColors createPaddings(Context context, boolean z, boolean z2) {
        // Both attribute choices follow the flag pattern of createChipDimensions: z2 false picks
        // 80 and 74, z2 true with z false picks 81 and 77, and z2 true with z true picks 78 and
        // 73.
        return new ChipsContentColors(FragmentUtils.resolveAttribute(context, !z2 ? 80 : !z ? 81 : 78, false), FragmentUtils.resolveAttribute(context, !z2 ? 74 : !z ? 77 : 73, false));
    }
}
