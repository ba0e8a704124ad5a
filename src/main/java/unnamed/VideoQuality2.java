/*
 * Immutable description of a video quality: an auto flag, a bitrate, a 60 fps flag, the pixel size
 * and a nullable MIME type. equals, hashCode and toString cover all six fields, and toString
 * labels its output "VideoQuality".
 */
package unnamed;

public final class VideoQuality2 {
    public final boolean isAuto;
    public final int bitrate;
    public final boolean is60Fps;
    public final int widthPixel;
    public final int heightPixel;
    public final String mimeType;

    public VideoQuality2(boolean isAuto, int bitrate, boolean is60Fps, int widthPixel, int heightPixel, String mimeType) {
        this.isAuto = isAuto;
        this.bitrate = bitrate;
        this.is60Fps = is60Fps;
        this.widthPixel = widthPixel;
        this.heightPixel = heightPixel;
        this.mimeType = mimeType;
    }

    /**
     * Compares the primitive fields first and returns false at the first difference, leaving the
     * MIME type string for last.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoQuality2)) {
            return false;
        }
        VideoQuality2 videoQuality = (VideoQuality2) obj;
        if (this.isAuto != videoQuality.isAuto) {
            return false;
        }
        if (this.bitrate != videoQuality.bitrate) {
            return false;
        }
        if (this.is60Fps != videoQuality.is60Fps) {
            return false;
        }
        if (this.widthPixel != videoQuality.widthPixel) {
            return false;
        }
        if (this.heightPixel != videoQuality.heightPixel) {
            return false;
        }
        return Objects2.areEqual(this.mimeType, videoQuality.mimeType);
    }

    /**
     * Folds the fields in the order isAuto, bitrate, is60Fps, widthPixel, heightPixel, mimeType,
     * passing 31 to each hashCombine call. A null mimeType adds 0.
     */
    public final int hashCode() {
        int withFps = ((Boolean.hashCode(this.is60Fps) + (DataClassHelpers.hashCombine(this.bitrate, Boolean.hashCode(this.isAuto) * 31, 31))) * 31);
        int withSize = DataClassHelpers.hashCombine(this.heightPixel, DataClassHelpers.hashCombine(this.widthPixel, withFps, 31), 31);
        String mimeType = this.mimeType;
        return withSize + (mimeType == null ? 0 : mimeType.hashCode());
    }

    public final String toString() {
        return "VideoQuality(isAuto=" + this.isAuto + ", bitrate=" + this.bitrate + ", is60Fps=" + this.is60Fps + ", widthPixel=" + this.widthPixel + ", heightPixel="
                + this.heightPixel + ", mimeType=" + this.mimeType + ")";
    }
}
