/*
 * Fixed VideoQuality entry for automatic quality: it reports auto, zero bitrate and no 60 fps, and
 * gives -1 for both width and height instead of a real size.
 */
package unnamed;

import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality;

public final class AutoQualityOption implements VideoQuality {
   @Override
   public final boolean isAuto() {
      return true;
   }

   @Override
   public final int getBitrate() {
      return 0;
   }

   @Override
   public final boolean is60Fps() {
      return false;
   }

   @Override
   public final Integer getHeightPixel() {
      return -1;
   }

   @Override
   public final Integer getWidthPixel() {
      return -1;
   }
}
