/*
 * Video renderer that refuses codec reuse across an aspect-ratio change when the decoder is one of
 * two named H.264 decoders, and otherwise leaves the decision to MediaCodecVideoRenderer.
 */
package unnamed;

public final class ExynosH264Renderer extends androidx.media3.exoplayer.video.MediaCodecVideoRenderer {


    public ExynosH264Renderer(androidx.media3.exoplayer.video.MediaCodecVideoRenderer.Builder config) {
        super(config);
    }

    @Override
    public final androidx.media3.exoplayer.DecoderReuseEvaluation canReuseCodec(androidx.media3.exoplayer.mediacodec.MediaCodecInfo codecInfo, androidx.media3.common.Format oldFormat, androidx.media3.common.Format newFormat) {
        // These getClass calls throw NullPointerException for a null codecInfo or oldFormat before
        // any work.
        codecInfo.getClass();
        oldFormat.getClass();
        String name = codecInfo.name;
        name.getClass();
        boolean isExynosDecoder = name.equals("c2.exynos.h264.decoder");
        boolean aspectRatioChanged = false;
        if (isExynosDecoder || name.equals("c2.android.avc.decoder")) {
            // Ratios are float divisions: 1920x1080 and 1280x720 both give the same float, so the
            // superclass decides, while 1920x1080 to 1080x1920 differs; a zero height yields
            // Infinity or NaN, and NaN never compares equal.
            float oldRatio = (float) oldFormat.width / oldFormat.height;
            float newRatio = (float) newFormat.width / newFormat.height;
            if (oldRatio != newRatio) {
                aspectRatioChanged = true;
            }
        }
        if (aspectRatioChanged) {
            // Result 0 is REUSE_RESULT_NO in media3, so the codec is not reused; the superclass is
            // not consulted.
            return new androidx.media3.exoplayer.DecoderReuseEvaluation(codecInfo.name, oldFormat, newFormat, 0, 6);
        }
        return super.canReuseCodec(codecInfo, oldFormat, newFormat);
    }
}
