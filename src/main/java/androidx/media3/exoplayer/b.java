/*
 * Sets up a volume manager d in three steps: it looks up the audio service, tries to register a
 * receiver for volume-change broadcasts, and then publishes the first real volume state for the
 * given stream type.
 */
package androidx.media3.exoplayer;

import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.Objects;

import unnamed.AttributeUtils;

public final class b implements Runnable {
    // Volume manager that this task sets up.
    public final d a;
    // Audio stream type whose state is published once set up.
    public final int b;

    public b(d manager, int streamType) {
        this.a = manager;
        this.b = streamType;
    }

    @Override
    public final void run() {
        d manager = this.a;
        Object systemService = manager.a.getSystemService("audio");
        Objects.requireNonNull(systemService);
        // This must be stored before manager.a() runs below, because that method rejects a null
        // AudioManager.
        manager.d = (AudioManager) systemService;
        StreamVolumeManager$VolumeChangeReceiver receiver = new StreamVolumeManager$VolumeChangeReceiver(manager);
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        try {
            manager.a.registerReceiver(receiver, filter);
            // The receiver is stored only when registration succeeded; c checks this field and
            // does nothing while it is null.
            manager.e = receiver;
        } catch (RuntimeException e) {
            AttributeUtils.logWarning("Error registering stream volume receiver", e);
        }
        manager.c.setState(manager.a(this.b));
    }
}
