/*
 * Runs one of two static AudioBecomingNoisyManager methods on the stored manager, chosen by the
 * kind byte given at construction.
 */
package unnamed;

import androidx.media3.common.audio.AudioBecomingNoisyManager;

public final class AudioBecomingNoisyRunnable implements Runnable {
    public final byte kind;
    public final AudioBecomingNoisyManager manager;

    public AudioBecomingNoisyRunnable(AudioBecomingNoisyManager audioBecomingNoisyManager, byte b) {
        this.kind = b;
        this.manager = audioBecomingNoisyManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 calls a; every other kind value, not just 1, calls b.
        switch (this.kind) {
            case 0:
                AudioBecomingNoisyManager.a(this.manager);
                return;
            default:
                AudioBecomingNoisyManager.b(this.manager);
                return;
        }
    }
}
