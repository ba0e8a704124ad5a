/*
 * Runs a StartAction once, on the first ON_START event delivered by the StateHolder4. Other events
 * are ignored.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
public final class OneShotStartObserver implements EventListener8 {
    public final StateHolder4 lifecycle;
    public final StartAction action;

    public OneShotStartObserver(StateHolder4 lifecycle, StartAction action) {
        this.lifecycle = lifecycle;
        this.action = action;
    }

    @Override
    public final void onEvent(LifecycleOwner lifecycleOwner, androidx.lifecycle.Lifecycle.Event event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
            // Removing the observer before running the action keeps a later or nested ON_START
            // from triggering the action a second time.
            this.lifecycle.removeObserver(this);
            this.action.execute();
        }
    }
}
