/*
 * Mutable holder for a load's payload, source, reply channel, listener and state flags; it has no
 * behaviour.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;

public final class LoadRequest {
    public Object payload;
    public SuspendFunction2 source;
    public ReplyChannel callback;
    public boolean isLoaded;
    public boolean isCancelled;
    public LoadListener listener;
    public FocusState retryPolicy;
    public boolean isComplete;
}
