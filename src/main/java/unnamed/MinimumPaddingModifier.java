/*
 * Measures the child first. When flag n is set and the minimum size is positive, it raises the
 * child's centerX and centerY to at least that size in pixels and records, for each axis, half the
 * added space in a map of alignment lines. Those values, the map and a kc6 placement go to
 * density.s.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MinimumPaddingModifier extends qi8 implements jl2, x87 {
    public LinkedHashMap alignmentLines;

    @Override
    public final SizedSurface c(g08 density, androidx.compose.ui.layout.IntrinsicMeasurable intrinsicMeasureScope, long j) {
        // The minimum comes from AnimationSpecs2.t for key xe6.c. Negative values clamp to 0,
        // while NaN passes through and turns the enlargement off.
        float fE = ((DpValue) AnimationSpecs2.t(this, xe6.c)).value;
        if (fE < 0.0f) {
            fE = 0.0f;
        }
        AbstractPositionedNode abstractPositionedNodeMeasure = intrinsicMeasureScope.O(j);
        boolean z = this.n && !Float.isNaN(fE) && DpValue.compareFloats(fE, 0.0f) > 0;
        int iF0 = !Float.isNaN(fE) ? density.F(fE) : 0;
        // Example: a 48 px minimum against a child with 30 and 50 gives 48 and 50.
        int iMax = z ? Math.max(abstractPositionedNodeMeasure.centerX, iF0) : abstractPositionedNodeMeasure.centerX;
        int iMax2 = z ? Math.max(abstractPositionedNodeMeasure.centerY, iF0) : abstractPositionedNodeMeasure.centerY;
        if (z) {
            LinkedHashMap linkedHashMap = this.alignmentLines;
            // The map is created once and then reused, so values from an earlier pass are passed
            // again when z is false.
            if (linkedHashMap == null) {
                linkedHashMap = new LinkedHashMap(2);
                this.alignmentLines = linkedHashMap;
            }
            rqf rqfVar = xe6.b;
            // Half the added space, rounded and floored at 0. For example, 48 against 31 gives
            // round(8.5) = 9, while an axis already larger than the minimum gives 0.
            int iRound = Math.round((iF0 - abstractPositionedNodeMeasure.centerX) / 2.0f);
            if (iRound < 0) {
                iRound = 0;
            }
            linkedHashMap.put(rqfVar, Integer.valueOf(iRound));
            pv5 pv5Var = xe6.a;
            int iRound2 = Math.round((iF0 - abstractPositionedNodeMeasure.centerY) / 2.0f);
            linkedHashMap.put(pv5Var, Integer.valueOf(iRound2 >= 0 ? iRound2 : 0));
        }
        Map linkedHashMap2 = this.alignmentLines;
        if (linkedHashMap2 == null) {
            // Without a map, ConfigKeys.a is passed in its place.
            linkedHashMap2 = ConfigKeys.a;
        }
        kc6 kc6Var = new kc6(iMax, abstractPositionedNodeMeasure, iMax2);
        return density.s(iMax, iMax2, linkedHashMap2, kc6Var);
    }
}
