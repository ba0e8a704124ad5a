/*
 * Click handler that signals the pager renderer's shared click stream and then requests focus on
 * one of two focus requesters, picked by a flag fixed at construction.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
public final class DualCallbackAction implements NoArgAction {
    public final FocusRequester $primaryCallback;
    public final FocusRequester $secondaryCallback;
    public final boolean $showPrimary;
    public final PagerRenderer this$0;

    public DualCallbackAction(PagerRenderer renderer, boolean primary, FocusRequester focusRequester, FocusRequester focusRequester2) {
        this.this$0 = renderer;
        this.$showPrimary = primary;
        this.$primaryCallback = focusRequester;
        this.$secondaryCallback = focusRequester2;
    }

    @Override
    public final Object invoke() {
        this.this$0.state.clicks.emit(Unit.INSTANCE);
        // True sends focus to the primary requester and false to the secondary; the choice cannot
        // change after construction.
        if (this.$showPrimary) {
            FocusRequester.request(this.$primaryCallback);
        } else {
            FocusRequester.request(this.$secondaryCallback);
        }
        return Unit.INSTANCE;
    }
}
