/*
 * Image-reader listener that, for each new image, hands a DispatchRunnable4 for the owner and
 * callback to the executor, unless the owner's shareMenuEnabled flag is set.
 */
package unnamed;

import android.media.ImageReader;

import java.util.concurrent.Executor;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {
    public final CustomTabsBuilder owner;
    public final Executor executor;
    public final TaggedCallback callback;

    public ImageAvailableDispatcher(CustomTabsBuilder customTabsBuilder, QueuedExecutor queuedExecutor, TaggedCallback taggedCallback) {
        this.owner = customTabsBuilder;
        this.executor = queuedExecutor;
        this.callback = taggedCallback;
    }

    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
        CustomTabsBuilder customTabsBuilder = this.owner;
        Executor executor = this.executor;
        TaggedCallback callback = this.callback;
        // The flag is read and the task submitted under the owner's lock, so a change to the flag
        // made under that lock cannot come between them; execute is called while the lock is still
        // held.
        synchronized (customTabsBuilder.lock) {
            if (customTabsBuilder.shareMenuEnabled) {
                return;
            }
            executor.execute(new DispatchRunnable4(customTabsBuilder, callback, (byte) 3));
        }
    }
}
