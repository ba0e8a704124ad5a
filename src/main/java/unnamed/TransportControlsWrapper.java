/*
 * Thin subclass that passes framework MediaController transport controls to the media3 legacy base
 * class through both constructors.
 */
package unnamed;

import android.media.session.MediaController;

public class TransportControlsWrapper extends androidx.media3.session.legacy.e {
    public TransportControlsWrapper(MediaController.TransportControls transportControls, int i2) {
        super(transportControls);
    }

    public TransportControlsWrapper(MediaController.TransportControls transportControls) {
        super(transportControls);
    }
}
