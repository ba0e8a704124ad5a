/*
 * Sets playback speed on the wrapped transport controls, passing any non-zero value through,
 * negatives included, and sending zero to CoroutineErrors.throwIllegalArgumentMessage instead.
 */
package unnamed;

import android.media.session.MediaController;

public final class PlaybackSpeedControl extends TransportControlsWrapper {
   @Override
   public final void setSpeed(float speed) {
      if (speed != 0.0F) {
         super.transportControls.setPlaybackSpeed(speed);
      } else {
         CoroutineErrors.throwIllegalArgumentMessage("speed must not be zero");
      }
   }

   public PlaybackSpeedControl(MediaController.TransportControls controls) {
      super(controls, 0);
   }
}
