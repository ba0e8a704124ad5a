/*
 * Bundles thirteen cleanup actions behind one dispose method. The constructor stores a target and
 * a kind byte, and dispose casts target to the type that kind expects before releasing it. The
 * actions tear down a popup window, cancel a delayed toolbar and finish its action mode, close or
 * cancel a held subscription or continuation, or reset flags and cached values. Any kind outside 0
 * to 11 stops a transition and then notifies its parent.
 */
package unnamed;

import android.view.ActionMode;
import androidx.compose.runtime.MutableState;

// Each instance runs the cleanup branch selected by kind on the target object.
public final class MultiCaseRunnable implements Action3 {
    public final byte kind;
    public final Object target;

    public MultiCaseRunnable(Object target, byte kind) {
        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                PopupLayout popup = (PopupLayout) this.target;
                // Disposes the composition first, then clears the view tag, and then removes the
                // view from the window manager synchronously with removeViewImmediate.
                popup.disposeComposition();
                popup.setTag(2131428906, null);
                popup.windowManager.removeViewImmediate(popup);
                return;
            }
            case 1: {
                final FloatingToolbarPresenter presenter = (FloatingToolbarPresenter) this.target;
                DelayedRunner showDelayer = presenter.showDelayer;
                // A pending show is cancelled through its handle before the delayer itself is
                // cancelled.
                PendingTask delayHandle = showDelayer.pending;
                if (delayHandle != null) {
                    delayHandle.cancel();
                }

                showDelayer.cancel();
                ActionMode mode = presenter.actionMode;
                if (mode != null) {
                    mode.finish();
                }

                // The action mode is finished and the reference is cleared, so a second dispose
                // finds nothing to finish.
                presenter.actionMode = null;
                return;
            }
            case 2: {
                // Closes the subscription currently held in the state, if there is one; the state
                // keeps its value.
                ChannelSubscription value = (ChannelSubscription) ((MutableState) ((SubscriptionHolder) this.target).subscription).getValue();
                if (value != null) {
                    value.close();
                }
                return;
            }
            case 3: {
                zq1 continuation = ((Disposable) (Releasable) this.target).continuation;
                if (continuation != null) {
                    // Cancels the pending continuation with a null cause; nothing happens when
                    // none is held.
                    continuation.cancel(null);
                }
                return;
            }
            case 4: {
                efe releasable = (efe) this.target;
                releasable.release();
                return;
            }
            case 5: {
                PlaybackHolder holder = (PlaybackHolder) this.target;
                // Marks the holder inactive and then clears the state it publishes.
                holder.active = false;
                holder.state.setValue(null);
                return;
            }
            case 6: {
                CachedItemState socialCountsState = (CachedItemState) this.target;
                socialCountsState.cached = null;
                return;
            }
            case 7: {
                ConnectionOwner owner = (ConnectionOwner) this.target;
                SocketClient socketClient = owner.client;
                if (socketClient != null) {
                    // The client is deactivated before the owner drops its reference; with no
                    // client, only the null assignment happens.
                    socketClient.active = false;
                }

                owner.client = null;
                return;
            }
            case 8: {
                EffectState state = (EffectState) this.target;
                state.disposed = true;
                return;
            }
            case 9: {
                ReusableJob job = (ReusableJob) this.target;
                job.reset();
                return;
            }
            case 10: {
                PlaybackSegmentViewModel viewModel = (PlaybackSegmentViewModel) this.target;
                viewModel.pendingRefresh = false;
                viewModel.mutableSegmentFlow.setValue(null);
                return;
            }
            case 11: {
                AnimatedStateController controller = (AnimatedStateController) (ValueHolder5) this.target;
                controller.setTarget(null);
                return;
            }
            default: {
                Transition2 transition = (Transition2) this.target;
                transition.stop();
                // The parent is told only after this transition has stopped.
                transition.parent.onChildStopped();
                return;
            }
        }
    }
}
