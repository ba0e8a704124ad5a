/*
 * Immutable video quality option that also carries its track index, media group id and selection
 * flag. count and label expose the track index and the media group id to ItemInfo, while the
 * VideoQuality3 getters expose the quality data. Width and height are boxed into Integer when
 * returned. Equality and hashing cover all eight fields. The two-argument constructor builds an
 * auto entry from a height and a selection flag, with width and index -1, bitrate 0, 60 fps false
 * and group id "-1".
 */
package unnamed;

public final class VideoQualityTrack implements VideoQuality3, ItemInfo {
    private final int bitrate;
    private final int widthPixel;
    private final int heightPixel;
    private final int trackIndex;
    private final String mediaGroupId;
    private final boolean isAuto;
    private final boolean is60Fps;
    private final boolean isTrackSelected;

    public VideoQualityTrack(boolean isAuto, boolean is60Fps, int bitrate, int widthPixel, int heightPixel, int trackIndex, String mediaGroupId, boolean isTrackSelected) {
        // Rejects a null mediaGroupId with NullPointerException before any field is set.
        mediaGroupId.getClass();
        this.isAuto = isAuto;
        this.is60Fps = is60Fps;
        this.bitrate = bitrate;
        this.widthPixel = widthPixel;
        this.heightPixel = heightPixel;
        this.trackIndex = trackIndex;
        this.mediaGroupId = mediaGroupId;
        this.isTrackSelected = isTrackSelected;
    }

    @Override
    public int count() {
        // count reports the track index, not a number of items.
        return trackIndex;
    }

    @Override
    public String label() {
        // label reports the media group id.
        return mediaGroupId;
    }

    public boolean isTrackSelected() {
        return isTrackSelected;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoQualityTrack)) {
            return false;
        }
        VideoQualityTrack videoQualityTrack = (VideoQualityTrack) obj;
        if (isAuto != videoQualityTrack.isAuto) {
            return false;
        }
        if (is60Fps != videoQualityTrack.is60Fps) {
            return false;
        }
        if (bitrate != videoQualityTrack.bitrate) {
            return false;
        }
        if (widthPixel != videoQualityTrack.widthPixel) {
            return false;
        }
        if (heightPixel != videoQualityTrack.heightPixel) {
            return false;
        }
        if (trackIndex != videoQualityTrack.trackIndex) {
            return false;
        }
        // Only mediaGroupId goes through jh6.g; every other field is compared with ==.
        if (!jh6.g(mediaGroupId, videoQualityTrack.mediaGroupId)) {
            return false;
        }
        return isTrackSelected == videoQualityTrack.isTrackSelected;
    }

    @Override
    public int getBitrate() {
        return bitrate;
    }

    @Override
    public Integer getHeightPixel() {
        return heightPixel;
    }

    @Override
    public Integer getWidthPixel() {
        // Autoboxes the int; the two-argument constructor leaves the width at -1.
        return widthPixel;
    }


    @Override
    public int hashCode() {
        // Each hashCombine step folds one int field into the running hash in the same order equals
        // checks them, and the local i is 31 at every call.
        int borderT;
        borderT = Boolean.hashCode(isAuto) * 31;
        int i = 31;
        borderT = HashUtils.hashWithBoolean(borderT, i, is60Fps);
        i = 31;
        borderT = DataClassHelpers.hashCombine(bitrate, borderT, i);
        i = 31;
        borderT = DataClassHelpers.hashCombine(widthPixel, borderT, i);
        i = 31;
        borderT = DataClassHelpers.hashCombine(heightPixel, borderT, i);
        i = 31;
        borderT = DataClassHelpers.hashCombine(trackIndex, borderT, i);
        borderT = HashUtils.hashWithString(borderT, i, mediaGroupId);
        // The selection flag's hash is added last, without a further multiplication.
        return borderT + Boolean.hashCode(isTrackSelected);
    }

    @Override
    public boolean is60Fps() {
        return is60Fps;
    }

    @Override
    public boolean isAuto() {
        return isAuto;
    }

    @Override
    public String toString() {
        // Copy fields into locals
        boolean isAuto = this.isAuto;
        boolean is60Fps = this.is60Fps;
        int bitrate = this.bitrate;
        int widthPixel = this.widthPixel;
        int heightPixel = this.heightPixel;
        int trackIndex = this.trackIndex;
        String mediaGroupId = this.mediaGroupId;
        boolean isTrackSelected = this.isTrackSelected;

        // The printed type name is VideoQualityWithTrackInfo, not the class name.
        StringBuilder sb = new StringBuilder("VideoQualityWithTrackInfo(");
        sb.append("isAuto=").append(isAuto);
        sb.append(", is60Fps=").append(is60Fps);
        sb.append(", bitrate=").append(bitrate);
        sb.append(", widthPixel=").append(widthPixel);
        sb.append(", heightPixel=").append(heightPixel);
        sb.append(", trackIndex=").append(trackIndex);
        sb.append(", mediaGroupId=").append(mediaGroupId);
        sb.append(", isTrackSelected=").append(isTrackSelected);
        sb.append(')');
        return sb.toString();
    }

    public VideoQualityTrack(int heightPixel, boolean isTrackSelected) {
        // For example, VideoQualityTrack(720, true) yields isAuto true, is60Fps false, bitrate 0,
        // width -1, height 720, index -1, group id "-1" and selected true.
        this(true, false, 0, -1, heightPixel, -1, "-1", isTrackSelected);
    }
}
