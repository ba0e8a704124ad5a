/*
 * Reads a video quality's 60 fps flag, bitrate, width and height from a Bundle once at
 * construction and returns them through the VideoQuality getters.
 */
package unnamed;

import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality;

import android.os.Bundle;

public final class VideoQualityImpl implements VideoQuality {

  private final boolean is60Fps;
  private final int bitrate;
  private final int widthPixel;
  private final int heightPixel;
  private boolean isAuto;

  public VideoQualityImpl(Bundle bundle) {
    this.is60Fps = bundle.getBoolean("is_60_fps", false);
    this.bitrate = bundle.getInt("bitrate", 0);
    // A missing width or height reads as -1 and a missing bitrate as 0, so callers get those
    // values rather than null.
    this.widthPixel = bundle.getInt("width", -1);
    this.heightPixel = bundle.getInt("height", -1);
  }

  @Override
  public final boolean is60Fps() {
    return is60Fps;
  }

  @Override
  public final int getBitrate() {
    return bitrate;
  }

  @Override
  public final Integer getHeightPixel() {
    // The int field is boxed on each call, so this getter never returns null.
    return heightPixel;
  }

  @Override
  public final Integer getWidthPixel() {
    return widthPixel;
  }

  @Override
  public final boolean isAuto() {
    return isAuto;
  }
}
