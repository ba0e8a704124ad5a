/*
 * A read-only snapshot of a video format's 60 fps flag, bitrate, and original width and height,
 * copied once in the constructor and exposed through VideoQualityInfo.
 */
package unnamed;

public final class VideoQuality implements VideoQualityInfo {
    private boolean isAuto;
    private final boolean is60Fps;
    private final int bitrate;
    private final int widthPixel;
    private final int heightPixel;

    public VideoQuality(VideoFormatInfo other) {
        this.is60Fps = other.is60fps();
        this.bitrate = other.getBitrate();
        this.widthPixel = other.getOriginalWidth();
        this.heightPixel = other.getOriginalHeight();
    }

    @Override
    public final int getBitrate() {
        return this.bitrate;
    }

    @Override
    public final Integer getHeightPixel() {
        // The int is autoboxed to Integer, so the getter never returns null.
        return this.heightPixel;
    }

    @Override
    public final Integer getWidthPixel() {
        return this.widthPixel;
    }

    @Override
    public final boolean is60Fps() {
        return this.is60Fps;
    }

    @Override
    public final boolean isAuto() {
        return this.isAuto;
    }
}
