/*
 * Holds a volume control's type, maximum, current level and id, and lazily creates a platform
 * VolumeProvider for them, choosing the class by SDK level.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Build;

public abstract class x4g {

    public final int controlType;
    public final int maxVolume;

    public int currentVolume;

    public final String controlId;

    public VolumeProvider volumeProvider;

    public x4g(String controlId, int controlType, int maxVolume, int currentVolume) {
        this.controlType = controlType;
        this.maxVolume = maxVolume;
        this.currentVolume = currentVolume;
        this.controlId = controlId;
    }

    public final VolumeProvider obtainVolumeProvider() {
        // Created on the first call and cached, so the provider keeps the currentVolume of that
        // moment.
        if (this.volumeProvider == null) {
            // Only API 30 and later get controlId, since the platform VolumeProvider constructor
            // that takes an id appeared in API 30.
            if (Build.VERSION.SDK_INT >= 30) {
                this.volumeProvider = new VolumeProviderApi30(this, this.controlType, this.maxVolume, this.currentVolume, this.controlId, (byte) 0);
            } else {
                this.volumeProvider = new VolumeCallbackProvider(this, this.controlType, this.maxVolume, this.currentVolume, (byte) 0);
            }
        }
        return this.volumeProvider;
    }
}
