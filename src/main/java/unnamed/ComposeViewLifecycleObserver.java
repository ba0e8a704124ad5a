/*
 * Connects a composition hosted in an AndroidComposeView to Android lifecycle events. On
 * ON_DESTROY, onEvent disposes; on ON_CREATE, it reapplies the stored content unless already
 * disposed. dispose runs its cleanup once: it sets the flag, clears the view tag and removes this
 * observer from the tracked owner. It then disposes the wrapped composition. setContent gives the
 * content to the view through an OnReadyListener.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewLifecycleObserver implements Composition, EventListener {
    /**
     * Set only by dispose in this class, so a later ON_CREATE no longer reapplies content.
     */
    public boolean disposed;
    public StateHolder4 lifecycleOwner;
    public final AndroidComposeView view;

    public final ReplyChannel composition;
    public SuspendFunction2 content;

    public ComposeViewLifecycleObserver(AndroidComposeView view, ReplyChannel original) {
        this.view = view;
        this.composition = original;
        this.content = WrappedCompositionSingletons.DEFAULT_CONTENT;
    }

    @Override
    public final void onEvent(LifecycleOwner lifecycleOwner, androidx.lifecycle.Lifecycle.Event lifecycleEvent) {
        if (lifecycleEvent == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            dispose();
            return;
        }
        if (lifecycleEvent == androidx.lifecycle.Lifecycle.Event.ON_CREATE && !this.disposed) {
            setContent(this.content);
        }
    }

    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.view.getView().setTag(R.id.wrapped_composition_tag, null);
            StateHolder4 lifecycleOwner = this.lifecycleOwner;
            if (lifecycleOwner != null) {
                lifecycleOwner.removeObserver(this);
            }
            // Dropping the reference means a repeated dispose has no owner to remove the observer
            // from.
            this.lifecycleOwner = null;
        }
        this.composition.dispose();
    }

    public final void setContent(SuspendFunction2 content) {
        OnReadyListener onReadyListener = new OnReadyListener(this, content);
        this.view.setOnReadyForComposition(onReadyListener);
    }
}
