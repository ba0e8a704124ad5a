/*
 * Stores the arguments of one of two composable calls and replays them each time it is invoked
 * with a Composer. Variant 0 holds a button-icon call for UiHelpers2.RenderButtonIcon, and variant
 * 1 holds a checkbox call for UiHelpers.showKubCheckbox. The four Object fields, first to fourth,
 * hold call-specific values whose types depend on the variant, and the constructors fix that
 * pairing. The second invoke argument is only unboxed as an Integer and is otherwise unused.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

public final class DispatchingLambda implements SuspendFunction2 {
    /**
     * Set only by the constructors; invoke casts first to fourth according to it, and any value
     * other than 0 is read as the checkbox layout.
     */
    public final byte variant;
    public final Modifier modifier;
    public final Object first;
    public final boolean enabled;
    public final Object second;
    public final Object third;
    public final NoArgAction action;
    public final Object fourth;
    public final int changed;
    /**
     * Narrowed to a byte, so only the low 8 bits of the defaults mask survive.
     */
    public final byte defaults;

    /**
     * Checkbox layout: first is the state, second the style, third the theme and fourth the label
     * text.
     */
    public DispatchingLambda(CheckboxState state, CheckboxStyle style, NoArgAction action, Modifier modifier, boolean enabled, CheckboxTheme theme, String label, int changed, int defaults) {
        this.variant = 1;
        this.first = state;
        this.second = style;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.third = theme;
        this.fourth = label;
        this.changed = changed;
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0: {
                // Casts must match the constructor's field layout; a mismatch fails with
                // ClassCastException when invoked, not when constructed.
                ContentScale contentScale = (ContentScale) this.first;
                ButtonStyle buttonStyle = (ButtonStyle) this.second;
                FocusState focusState = (FocusState) this.third;
                TvButtonColors tvButtonColors = (TvButtonColors) this.fourth;
                Composer composer2 = (Composer) composer;
                ((Integer) changedFlags).intValue();
                // changed | 1 sets bit 0 before updateChangedFlags, while defaults is passed on
                // widened back from its byte.
                UiHelpers2.RenderButtonIcon(this.modifier, contentScale, this.enabled, buttonStyle, focusState, this.action, tvButtonColors, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                CheckboxState state = (CheckboxState) this.first;
                CheckboxStyle style = (CheckboxStyle) this.second;
                CheckboxTheme theme = (CheckboxTheme) this.third;
                String label = (String) this.fourth;
                Composer composer2 = (Composer) composer;
                ((Integer) changedFlags).intValue();
                UiHelpers.showKubCheckbox(state, style, this.action, this.modifier, this.enabled, theme, label, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Button-icon layout: first is the content scale, second the button style, third the focus
     * state and fourth the colors.
     */
    public DispatchingLambda(Modifier modifier, ContentScale contentScale, boolean enabled, ButtonStyle buttonStyle, FocusState focusState, NoArgAction action, TvButtonColors tvButtonColors, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.first = contentScale;
        this.enabled = enabled;
        this.second = buttonStyle;
        this.third = focusState;
        this.action = action;
        this.fourth = tvButtonColors;
        this.changed = changed;
        this.defaults = (byte) defaults;
    }
}
