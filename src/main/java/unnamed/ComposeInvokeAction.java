/*
 * Holds the arguments of one StaticIcon call so that Compose can run that call again. invoke takes
 * the Composer and passes every stored value back to UiHelpers2.StaticIcon unchanged, except
 * buttonFlags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ComposeInvokeAction implements SuspendFunction2 {
    public final NoArgAction onAction;
    public final int buttonFlags;
    public final androidx.compose.ui.Modifier state;
    public final androidx.compose.runtime.MutableState pointerState;
    public final TvButtonColors modifier;
    public final int changedFlags;
    public final boolean enabled;

    public ComposeInvokeAction(int i, androidx.compose.ui.Modifier combinable, androidx.compose.runtime.MutableState focusState, NoArgAction noArgAction, TvButtonColors tvButtonColors, boolean z, int i2) {
        this.changedFlags = i;
        this.state = combinable;
        this.pointerState = focusState;
        this.onAction = noArgAction;
        this.modifier = tvButtonColors;
        this.enabled = z;
        this.buttonFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // buttonFlags gets bit 1 ORed in and then goes through updateChangedFlags, the pattern
        // Compose uses when it re-invokes a restart scope. changedFlags is passed through as the
        // first argument.
        UiHelpers2.StaticIcon(this.changedFlags, this.state, this.pointerState, this.onAction, this.modifier, this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.buttonFlags | 1));
        return Unit.INSTANCE;
    }
}
