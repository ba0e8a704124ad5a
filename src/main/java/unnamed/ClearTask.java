/*
 * Runnable whose kind byte picks its action when it runs. Kind 0 empties the target client's
 * pending callbacks. Any other kind resets the host's active client, but only when that client is
 * this target.
 */
package unnamed;

import android.util.SparseArray;

public final class ClearTask implements Runnable
{
    public final byte kind;
    public final RemoteControllerClient target;
    
    public ClearTask(final RemoteControllerClient target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final ControllerClientHost owner = this.target.owner;
                // The identity check leaves a different, newer active client in place.
                if (owner.activeClient == this.target) {
                    owner.resetActiveClient();
                }
                break;
            }
            case 0: {
                final SparseArray pendingCallbacks = this.target.pendingCallbacks;
                for (int size = pendingCallbacks.size(), i = 0; i < size; ++i) {
                    // Each value is cast to PendingCallback and null-checked, so a wrong entry
                    // fails before the clear runs.
                    final PendingCallback pendingCallback = (PendingCallback)pendingCallbacks.valueAt(i);
                    pendingCallback.getClass();
                }
                pendingCallbacks.clear();
                break;
            }
        }
    }
}
