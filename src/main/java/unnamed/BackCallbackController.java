/*
 * Runs back-gesture handling as a coroutine: the constructor opens an event channel and at once
 * launches, in the owner scope, a ProgressGuardCoroutine that receives both callbacks and this
 * controller. cancelBack tears both down.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class BackCallbackController {
    public boolean active;
    public final kotlinx.coroutines.channels.Channel events;
    public final kotlinx.coroutines.Job collectJob;

    public BackCallbackController(kotlinx.coroutines.CoroutineScope owner, boolean isRegistered, SuspendFunction2 onBackPressedChannel, ReusableJob onBackCancelledChannel) {
        this.active = isRegistered;
        // Capacity -2 is kotlinx's BUFFERED default, and BufferOverflow.SUSPEND makes senders wait
        // while the buffer is full.
        this.events = kotlinx.coroutines.channels.ChannelKt.Channel(-2, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.collectJob = CoroutineLauncher.launch(owner, null, null, new ProgressGuardCoroutine(onBackCancelledChannel, onBackPressedChannel, this), 3);
    }

    public final void cancelBack() {
        CancellationException cancellationException = new CancellationException("onBack cancelled");
        // The channel is cancelled with a cause before the job, and cancelling a channel drops any
        // events still buffered in it.
        this.events.cancel(cancellationException);
        this.collectJob.cancel(null);
    }
}
