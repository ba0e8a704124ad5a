/*
 * Compose helper whose weight method builds a fill-enabled LayoutWeightElement.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface LayoutWeightModifier {

    Modifier applyTo(Modifier applyWeight);

    static Modifier weight(float weight) {
        // The negated test also rejects NaN, since NaN > 0 is false.
        if (!(weight > 0.0)) {
            ArgumentChecks.fail("invalid weight; must be greater than zero");
        }
        // Positive infinity is clamped to Float.MAX_VALUE.
        return new androidx.compose.foundation.layout.LayoutWeightElement(weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true);
    }
}
