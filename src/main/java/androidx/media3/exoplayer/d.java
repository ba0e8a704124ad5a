/*
 * Keeps the volume, mute flag and volume range of one audio stream in a MessageHandler. The
 * constructor publishes a zeroed placeholder and queues b, which sets the AudioManager and the
 * receiver and publishes real values. c later rebuilds the state through a(), which can only run
 * after b has set the AudioManager.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import androidx.media3.common.audio.AudioManagerCompat;

import java.util.Objects;

import unnamed.MessageHandler;
import unnamed.PlayerEvents;
import unnamed.PlayerVolumeState;
import unnamed.VolumeStateCallback;

public final class d {
    // Set in the background once the audio service has been looked up.
    public AudioManager d;
    // Application context.
    public final Context a;
    public final androidx.media3.common.Player.Events b;
    // Holds the current volume state and runs work in the background.
    public final MessageHandler c;
    public int f;
    // Registered volume change receiver, or null if registration failed.
    public StreamVolumeManager$VolumeChangeReceiver e;

    public d(Context context, androidx.media3.common.Player.Events playerEvents, int streamType, Looper callbackLooper, Looper applicationLooper) {
        this.a = context.getApplicationContext();
        this.b = playerEvents;

        // This placeholder holds until b publishes real values: not muted, with volume, minimum
        // and maximum all 0.
        PlayerVolumeState initialState = new PlayerVolumeState(false, streamType, 0, 0, 0);
        this.c = new MessageHandler(initialState, callbackLooper, applicationLooper, new VolumeStateCallback(this, (byte) 13));

        this.c.runInBackground(new b(this, streamType));
    }

    /**
     * Reads four values for streamType through AudioManagerCompat and packs them as (muted, type,
     * volume, min, max). For example, a stream at 7 in the range 0 to 15, not muted, gives (false,
     * type, 7, 0, 15). It throws if called before b has set d.
     */
    public final PlayerVolumeState a(int streamType) {
        AudioManager audioManager = this.d;
        Objects.requireNonNull(audioManager);
        int streamVolumeCompat = AudioManagerCompat.getStreamVolume(audioManager, streamType);
        boolean isStreamMuteCompat = AudioManagerCompat.isStreamMute(audioManager, streamType);
        int streamMinVolumeCompat = AudioManagerCompat.getStreamMinVolume(audioManager, streamType);
        int streamMaxVolumeCompat = AudioManagerCompat.getStreamMaxVolume(audioManager, streamType);
        return new PlayerVolumeState(isStreamMuteCompat, streamType, streamVolumeCompat, streamMinVolumeCompat, streamMaxVolumeCompat);
    }
}
