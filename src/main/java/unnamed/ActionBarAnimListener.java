/*
 * Drives an ActionBarContextView from animation callbacks: start calls the view's static a and
 * clears the cancelled flag, cancel sets that flag, and end runs only for an uncancelled run,
 * clearing the view's f field and passing mode to the view's static b.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionBarAnimListener implements AnimationCallbacks {
    public byte mode;
    public final ActionBarContextView actionBar;
    public boolean cancelled;

    public ActionBarAnimListener(ActionBarContextView actionBarContextView) {
        this.actionBar = actionBarContextView;
        this.cancelled = false;
    }

    @Override // unnamed.AnimationCallbacks
    public final void onAnimationCancel() {
        this.cancelled = true;
    }

    @Override // unnamed.AnimationCallbacks
    public final void onAnimationStart() {
        ActionBarContextView.a(this.actionBar);
        this.cancelled = false;
    }

    @Override // unnamed.AnimationCallbacks
    public final void onAnimationEnd() {
        // A cancelled run skips the end work; the flag is reset only when the next animation
        // starts.
        if (this.cancelled) {
            return;
        }
        ActionBarContextView actionBarContextView = this.actionBar;
        actionBarContextView.f = null;
        ActionBarContextView.b(actionBarContextView, this.mode);
    }
}
