package unnamed;

public final class ExynosH264Renderer extends CodecVideoRenderer {


    public ExynosH264Renderer(CodecRendererConfig config) {
        super(config);
    }

    /**
     * Only these two decoder names are checked. Every other decoder defers to the parent's
     * decision.
     */
    @Override
    public final DecoderReuseResult evaluateDecoderReuse(CodecInfo codecInfo, androidx.media3.common.b oldFormat, androidx.media3.common.b newFormat, boolean flag) {
        codecInfo.getClass();
        oldFormat.getClass();
        String name = codecInfo.name;
        name.getClass();
        boolean isExynosDecoder = name.equals("c2.exynos.h264.decoder");
        boolean aspectRatioChanged = false;
        if (isExynosDecoder || name.equals("c2.android.avc.decoder")) {
            // Float division: 0/0 gives NaN, which never equals itself, so it counts as a ratio
            // change.
            float oldRatio = (float) oldFormat.v / oldFormat.w;
            float newRatio = (float) newFormat.v / newFormat.w;
            if (oldRatio != newRatio) {
                aspectRatioChanged = true;
            }
        }
        if (aspectRatioChanged) {
            return new DecoderReuseResult(codecInfo.name, oldFormat, newFormat, 0, 6);
        }
        return super.evaluateDecoderReuse(codecInfo, oldFormat, newFormat, flag);
    }
}
