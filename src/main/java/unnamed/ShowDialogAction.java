/*
 * Recomposition block for a TvLinkText. When invoked with a Composer, it passes the captured
 * modifier, tag, enabled flag, text style, duration and action straight to MiscHelpers.TvLinkText
 * and returns Unit.
 */
package unnamed;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class ShowDialogAction implements TwoArgFunction {
    public final Modifier context;
    public final String tag;
    public final boolean enabled;
    public final TextStyle state;
    public final long duration;
    public final NoArgAction onAction;
    public final int flags;

    public ShowDialogAction(Modifier context, String tag, boolean enabled, TextStyle state, long duration, NoArgAction onAction, int flags) {
        this.context = context;
        this.tag = tag;
        this.enabled = enabled;
        this.state = state;
        this.duration = duration;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is set on the captured flags, and the result of updateChangedFlags becomes the
        // change mask for the call.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MiscHelpers.TvLinkText(
            this.context, this.tag, this.enabled,
            this.state, this.duration, this.onAction,
            composer, $dirty
        );
        return Unit.INSTANCE;
    }
}
