package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Passes back events through a channel to a collecting coroutine launched in the owner scope.
 */
public final class BackCallbackController {
    public boolean registered;
    public final ChannelSender channel;
    public final ErrorLoggingHandler collectJob;

    public BackCallbackController(TaskScope owner, boolean isRegistered, BackHandlerFunction onBackPressedChannel, ReusableJob onBackCancelledChannel) {
        this.registered = isRegistered;
        this.channel = CoroutineLauncher.createChannel(-2, 4, SuspendMode.SUSPEND);
        this.collectJob = CoroutineLauncher.launch(owner, null, null, new ProgressGuardCoroutine(onBackCancelledChannel, onBackPressedChannel, this, null), 3);
    }

    /**
     * Closes the channel with a cancellation cause, then closes the collecting job.
     */
    public final void cancelBack() {
        CancellationException cancellationException = new CancellationException("onBack cancelled");
        this.channel.close(true, cancellationException);
        this.collectJob.close(null);
    }
}
