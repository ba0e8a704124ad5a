/*
 * Refreshes a volume manager's published state, reusing the stream type already held in that state
 * so the type chosen at construction carries over.
 */
package androidx.media3.exoplayer;

import unnamed.MessageHandler;
import unnamed.PlayerVolumeState;

public final class c implements Runnable {
    // Receiver whose volume manager is refreshed.
    public final StreamVolumeManager$VolumeChangeReceiver a;

    public c(StreamVolumeManager$VolumeChangeReceiver receiver) {
        this.a = receiver;
    }

    @Override
    public final void run() {
        d manager = this.a.a;
        StreamVolumeManager$VolumeChangeReceiver currentReceiver = manager.e;
        MessageHandler messageHandler = manager.c;
        // A null receiver means registration failed or setup has not run yet; returning here also
        // keeps manager.a() from running before the AudioManager is set.
        if (currentReceiver == null) {
            return;
        }
        int streamType = ((PlayerVolumeState) messageHandler.getState()).streamType;
        messageHandler.setState(manager.a(streamType));
    }
}
