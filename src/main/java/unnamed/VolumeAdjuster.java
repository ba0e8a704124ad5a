/*
 * Applies one volume operation to a PlayerVolumeState, chosen by the variant byte. Variant 0
 * switches to the stream type held in value. Variant 1 lowers the stream volume one step, and any
 * other byte raises it one step, both using value as the AudioManager flags. When nothing needs
 * changing, the input state is returned; otherwise the state comes from the manager's a method for
 * the stream.
 */
package unnamed;

import android.media.AudioManager;

public final class VolumeAdjuster implements PlayerVolumeOp {
    public final byte variant;
    public final androidx.media3.exoplayer.d manager;
    public final int value;

    public VolumeAdjuster(androidx.media3.exoplayer.d manager, int value, byte variant) {
        this.variant = variant;
        this.manager = manager;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.variant;
        int i = this.value;
        androidx.media3.exoplayer.d streamVolumeManager = this.manager;
        PlayerVolumeState playerVolumeState = (PlayerVolumeState) obj;
        switch (b) {
            case 0:
                streamVolumeManager.getClass();
                // If the state already has the requested stream type, it is returned as is and the
                // manager is not called.
                return playerVolumeState.streamType != i ? streamVolumeManager.a(i) : playerVolumeState;
            case 1:
                // At or below minVolume nothing is adjusted. Otherwise
                // AudioManager.adjustStreamVolume is called with direction -1 (ADJUST_LOWER).
                if (playerVolumeState.volume > playerVolumeState.minVolume) {
                    AudioManager audioManager = streamVolumeManager.d;
                    audioManager.getClass();
                    audioManager.adjustStreamVolume(playerVolumeState.streamType, -1, i);
                    // The state is read again after the adjustment, so the returned values are
                    // those seen after the change.
                    playerVolumeState = streamVolumeManager.a(playerVolumeState.streamType);
                }
                return playerVolumeState;
            default:
                // At or above maxVolume nothing is adjusted. Otherwise direction 1 (ADJUST_RAISE)
                // raises the stream one step and the state is read again.
                if (playerVolumeState.volume < playerVolumeState.maxVolume) {
                    AudioManager audioManager = streamVolumeManager.d;
                    audioManager.getClass();
                    audioManager.adjustStreamVolume(playerVolumeState.streamType, 1, i);
                    playerVolumeState = streamVolumeManager.a(playerVolumeState.streamType);
                }
                return playerVolumeState;
        }
    }
}
