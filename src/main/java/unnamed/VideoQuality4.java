/*
 * An immutable, serializable description of one video quality option: group, bitrate, 60 fps flag,
 * width, height, selection and saved resolution. withSelected copies every field except the
 * selection. equals and hashCode cover all seven fields, with qualityResolution compared by
 * reference. A height of Integer.MAX_VALUE marks the automatic option.
 */
package unnamed;

import java.io.Serializable;

public final class VideoQuality4 implements Serializable {
    /**
     * A fixed version of 0 keeps serialized forms compatible while the field layout stays the
     * same.
     */
    private static final long serialVersionUID = 0;
    private final String groupId;
    private final int originalWidth;
    private final int originalHeight;
    private final boolean is60fps;
    private final SavedQuality qualityResolution;
    private final int bitrate;
    private final boolean isSelected;

    public VideoQuality4(
            String groupId,
            int bitrate,
            boolean is60fps,
            int width,
            int height,
            boolean selected,
            SavedQuality qualityResolution
    ) {
        // Only groupId is null-checked here. withSelected checks qualityResolution, and hashCode
        // and toString dereference it.
        groupId.getClass();
        this.groupId = groupId;
        this.bitrate = bitrate;
        this.is60fps = is60fps;
        this.originalWidth = width;
        this.originalHeight = height;
        this.isSelected = selected;
        this.qualityResolution = qualityResolution;
    }

    /**
     * Example: copying a 1080-height entry with selected true yields an equal entry except for
     * isSelected. A null qualityResolution throws before the copy is made.
     */
    public static VideoQuality4 withSelected(VideoQuality4 source, boolean selected) {
        String groupId = source.groupId;
        int bitrate = source.bitrate;
        boolean is60fps = source.is60fps;
        int width = source.originalWidth;
        int height = source.originalHeight;

        SavedQuality qualityResolution = source.qualityResolution;

        groupId.getClass();
        qualityResolution.getClass();

        return new VideoQuality4(groupId, bitrate, is60fps, width, height, selected, qualityResolution);
    }

    public final String getGroupId() {
        return groupId;
    }

    public final int getOriginalHeight() {
        return originalHeight;
    }

    public final int getOriginalWidth() {
        return originalWidth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoQuality4)) {
            return false;
        } else {
            VideoQuality4 another = (VideoQuality4) other;

            if (!Objects2.areEqual(groupId, another.groupId))
                return false;
            else if (bitrate != another.bitrate)
                return false;
            else if (is60fps != another.is60fps)
                return false;
            else if (originalWidth != another.originalWidth)
                return false;
            else if (originalHeight != another.originalHeight)
                return false;
            else if (isSelected != another.isSelected)
                return false;
            else return qualityResolution == another.qualityResolution;
        }
    }

    public final SavedQuality getQualityResolution() {
        return qualityResolution;
    }

    public final boolean is60fps() {
        return is60fps;
    }

    public final int getBitrate() {
        return bitrate;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a factor of 31 in field order, and the resolution hash is
        // added at the end without a multiply.
        int result = groupId.hashCode() * 31;

        result = StringBuildersKt.hashCombine(bitrate, result, 31);
        result = HashUtils.hashWithBoolean(result, 31, is60fps);
        result = StringBuildersKt.hashCombine(originalWidth, result, 31);
        result = StringBuildersKt.hashCombine(originalHeight, result, 31);
        result = HashUtils.hashWithBoolean(result, 31, isSelected);
        return qualityResolution.hashCode() + result;
    }

    public final boolean isAuto() {
        // Integer.MAX_VALUE height stands for the automatic choice rather than a real size.
        return originalHeight == Integer.MAX_VALUE;
    }

    @Override
    public final String toString() {
        // Example: a resolution printing as 1080 with is60fps true gives "1080p60"; with is60fps
        // false it gives "1080p".
        return qualityResolution.resolution() + "p" + (is60fps ? "60" : "");
    }
}
