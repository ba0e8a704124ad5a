/*
 * Base playback listener that turns a VideoQuality into a display label. Automatic quality becomes
 * "auto", and a fixed height is rounded to a standard resolution tier with a "p" suffix. Any other
 * quality type ends in throwNoWhenBranchMatched.
 */
package unnamed;

import com.google.android.datatransport.EventContext;
public abstract class VideoQualityMapper extends BasePlaybackListener {
    public final ResultHolder resolutionMapper;

    public VideoQualityMapper(EventContext eventContext, ResultHolder resultHolder) {
        super(eventContext);
        // The event context is only null-checked here after being passed to the superclass.
        eventContext.getClass();
        this.resolutionMapper = resultHolder;
    }

    public VideoQualityMapper(EventContext eventContext, PlayerConfig playerConfig, ResultHolder resultHolder) {
        super(eventContext);
        eventContext.getClass();
        this.resolutionMapper = resultHolder;
    }

    public QualityLabel mapResolution(VideoQuality videoQuality) {
        String str;
        if (videoQuality instanceof AutoQuality) {
            str = "auto";
        } else {
            if (!(videoQuality instanceof FixedHeight)) {
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
            }
            // For example, 500 lies in 481..720 and gives "720p", and 1080 gives "1080p". Heights
            // above 2160 keep their own value, so 4320 gives "4320p". A negative height matches no
            // range and also prints as-is, for example "-1p".
            int heightPixel = ((FixedHeight) videoQuality).getHeightPixel();
            // Rounds the height up to the nearest standard resolution
            str = ((heightPixel == 144 || new IntRange(0, 144, 1).contains(heightPixel)) ? "144" : (heightPixel == 240 || new IntRange(145, 240, 1).contains(heightPixel)) ? "240" : (heightPixel == 360 || new IntRange(241, 360, 1).contains(heightPixel)) ? "360" : (heightPixel == 480 || new IntRange(361, 480, 1).contains(heightPixel)) ? "480" : (heightPixel == 720 || new IntRange(481, 720, 1).contains(heightPixel)) ? "720" : (heightPixel == 1080 || new IntRange(721, 1080, 1).contains(heightPixel)) ? "1080" : (heightPixel == 1440 || new IntRange(1081, 1440, 1).contains(heightPixel)) ? "1440" : (heightPixel == 2160 || new IntRange(1441, 2160, 1).contains(heightPixel)) ? "2160" : String.valueOf(heightPixel)) + "p";
        }
        // The auto and fixed-height cases both end here; the null return above only satisfies the
        // compiler.
        return new QualityLabel(str);
    }
}
