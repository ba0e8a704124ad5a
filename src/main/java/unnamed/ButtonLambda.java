/*
 * Stores every argument of one button call so Compose can run the same call again. On invoke it
 * passes the stored callbacks, modifier, style specs, interaction tracker and content, plus the
 * Composer it receives, back to ButtonComposables.invokeButton. The two int flags are sent back
 * unchanged apart from the adjustment to $$changed.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ButtonLambda extends LambdaBase implements SuspendFunction2 {
    /**
     * Bit flags for which arguments were defaulted; passed through untouched.
     */
    final int $$default;
    final ButtonContent $content;
    final ButtonShapeSpec $shape;
    /**
     * Change bit flags from the first call; invoke adjusts them before each repeat.
     */
    final int $$changed;
    final NoArgAction $onClick;
    final ButtonScaleSpec $scale;
    final ButtonBorderSpec $border;
    final ButtonColorSpec $colors;
    final InteractionTracker $interactionSource;
    final NoArgAction $onLongClick;
    final ButtonGlowSpec $glow;
    final Modifier $modifier;

    public ButtonLambda(NoArgAction noArgAction, Modifier combinable, NoArgAction noArgAction2, ButtonShapeSpec buttonShape, ButtonColorSpec buttonColors, ButtonScaleSpec buttonScale, ButtonBorderSpec buttonBorder, ButtonGlowSpec buttonGlow, InteractionTracker interactionTracker, ButtonContent content, int i, int i2) {
        // Arity 2: the Composer and an int of change flags.
        super(2);
        this.$onClick = noArgAction;
        this.$modifier = combinable;
        this.$onLongClick = noArgAction2;
        this.$shape = buttonShape;
        this.$colors = buttonColors;
        this.$scale = buttonScale;
        this.$border = buttonBorder;
        this.$glow = buttonGlow;
        this.$interactionSource = interactionTracker;
        this.$content = content;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Sets the lowest bit of the stored flags before Compose's updateChangedFlags adjusts them
        // for the repeated call.
        ButtonComposables.invokeButton(this.$onClick, this.$modifier, this.$onLongClick, this.$shape, this.$colors, this.$scale, this.$border, this.$glow, this.$interactionSource, this.$content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
