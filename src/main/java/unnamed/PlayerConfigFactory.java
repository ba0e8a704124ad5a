/*
 * Builds the player's config objects from shared constant groups, one factory method per config
 * kind, each returning a fresh object tree on every call. Several methods return a Signal made of
 * a RectConfig and a TimingConfig, differing only in which constant groups feed them.
 * CodecConstants.codecBase recurs across most trees. The singleton INSTANCE holds no state, so
 * these methods can be called in any order.
 */
package unnamed;

public final class PlayerConfigFactory extends ConfigFactory {
    public static final PlayerConfigFactory INSTANCE = new PlayerConfigFactory();

    @Override
    public final Signal createPrimaryConfig() {
        // RectConfig takes ColorPalette tints 4, 2 and 1 in that order, then codecBase;
        // TimingConfig takes the container delta and step.
        return new Signal(
                new RectConfig(ColorPalette.tint4, ColorPalette.tint2, ColorPalette.tint1, CodecConstants.codecBase),
                new TimingConfig(ContainerConstants.containerDelta, ContainerConstants.containerStep)
        );
    }

    @Override
    public final ScheduleConfig createSecondaryConfig() {
        // Three arguments: codecBase, a ColorConstants wrapping bitrateMin, and codecOffset.
        return new ScheduleConfig(
                CodecConstants.codecBase,
                new ColorConstants(BitrateConstants.bitrateMin),
                CodecConstants.codecOffset
        );
    }

    @Override
    public final Border2 createTertiaryConfig() {
        // The two StateColors2 share bitrateMax and tint3 and differ only in their first value,
        // timingFloor versus timingEnd. timingBase is the third argument.
        return new Border2(
                new StateColors2(TimingConstants.timingFloor, BitrateConstants.bitrateMax, ColorPalette.tint3),
                new StateColors2(TimingConstants.timingEnd, BitrateConstants.bitrateMax, ColorPalette.tint3),
                TimingConstants.timingBase
        );
    }

    @Override
    public final ContainerPair createMuxerConfig() {
        // Returns a ContainerPair of two trees. The first, a WindowConfig, uses timing constants
        // only: three TriggerConfig2 triples, where base and step appear in both the second and
        // third, then a LinkConfig of two LinkSpecs. It continues with a ColorContrast whose
        // second trigger repeats the peak, rate, tail triple of the first LinkSpec, and ends with
        // timingStep. The second, an AlphaScheme, uses bitrate constants plus codecBase: three
        // triggers, a ColorContrast, and a ClockConfig. That ClockConfig reuses the codecBase,
        // delta, end triple and the max, mid, low triple found earlier in the scheme, and the tree
        // ends with bitrateStep.
        return new ContainerPair(
                new WindowConfig(
                        new TriggerConfig2(TimingConstants.timingMax, TimingConstants.timingLimit, TimingConstants.timingKey),
                        new TriggerConfig2(TimingConstants.timingBase, TimingConstants.timingStep, TimingConstants.timingDelta),
                        new TriggerConfig2(TimingConstants.timingStart, TimingConstants.timingBase, TimingConstants.timingStep),
                        new LinkConfig(
                                new LinkSpec(new TriggerConfig2(TimingConstants.timingPeak, TimingConstants.timingRate, TimingConstants.timingTail), TimingConstants.timingOffset),
                                new LinkSpec(new TriggerConfig2(TimingConstants.timingJitter, TimingConstants.timingIdle, TimingConstants.timingHold), TimingConstants.timingStep)
                        ),
                        new ColorContrast(
                                new TriggerConfig2(TimingConstants.timingQuota, TimingConstants.timingX, TimingConstants.timingWindow),
                                new TriggerConfig2(TimingConstants.timingPeak, TimingConstants.timingRate, TimingConstants.timingTail),
                                TimingConstants.timingPeak
                        ),
                        TimingConstants.timingStep
                ),
                new AlphaScheme(
                        new TriggerConfig2(BitrateConstants.bitrateMax, BitrateConstants.bitrateMid, BitrateConstants.bitrateLow),
                        new TriggerConfig2(BitrateConstants.bitrateBase, BitrateConstants.bitrateStep, BitrateConstants.bitrateDelta),
                        new TriggerConfig2(BitrateConstants.bitrateMin, BitrateConstants.bitrateBase, BitrateConstants.bitrateStep),
                        new ColorContrast(
                                new TriggerConfig2(CodecConstants.codecBase, BitrateConstants.bitrateDelta, BitrateConstants.bitrateEnd),
                                new TriggerConfig2(BitrateConstants.bitrateMid, BitrateConstants.bitrateLow, BitrateConstants.bitrateHalf),
                                BitrateConstants.bitrateMid
                        ),
                        new ClockConfig(
                                new ThemeColors(new TriggerConfig2(CodecConstants.codecBase, BitrateConstants.bitrateDelta, BitrateConstants.bitrateEnd)),
                                new ThemeColors(new TriggerConfig2(BitrateConstants.bitrateMax, BitrateConstants.bitrateMid, BitrateConstants.bitrateLow)),
                                BitrateConstants.bitrateMid
                        ),
                        BitrateConstants.bitrateStep
                )
        );
    }

    @Override
    public final ScheduleSet createCodecConfig() {
        // A ScheduleSet of an AudioTimer on bitrate constants, with bitrateFloor passed twice, and
        // a MarkerConfig on timing constants. Both embed a ContrastPair led by codecBase.
        return new ScheduleSet(
                new AudioTimer(
                        BitrateConstants.bitrateMax, BitrateConstants.bitrateHalf, BitrateConstants.bitrateFloor, BitrateConstants.bitrateFloor,
                        new ContrastPair(CodecConstants.codecBase, BitrateConstants.bitrateEnd),
                        new SpanLimit(CodecConstants.codecBase, BitrateConstants.bitrateMax)
                ),
                new MarkerConfig(
                        TimingConstants.timingMax, TimingConstants.timingIdle, TimingConstants.timingGrace, TimingConstants.timingEnd,
                        new ContrastPair(CodecConstants.codecBase, TimingConstants.timingWindow)
                )
        );
    }

    @Override
    public final OffsetConfig createMetadataConfig() {
        // Single-value config holding timingBase.
        return new OffsetConfig(TimingConstants.timingBase);
    }

    @Override
    public final StepConfig createSessionConfig() {
        // codecBase fills the first two slots. StepLimit and StepBound both use bitrateHigh,
        // paired with bitrateMid and codecBase respectively.
        return new StepConfig(
                CodecConstants.codecBase,
                CodecConstants.codecBase,
                new StepLimit(BitrateConstants.bitrateHigh, BitrateConstants.bitrateMid),
                new StepBound(CodecConstants.codecBase, BitrateConstants.bitrateHigh)
        );
    }

    @Override
    public final Signal createFallbackConfig() {
        // Same Signal shape as the primary config, fed by header step, base and start plus footer
        // delta and step.
        return new Signal(
                new RectConfig(HeaderConstants.headerStep, HeaderConstants.headerBase, HeaderConstants.headerStart, CodecConstants.codecBase),
                new TimingConfig(FooterConstants.footerDelta, FooterConstants.footerStep)
        );
    }

    @Override
    public final Signal createScreenConfig() {
        // Same shape again, with seek step, base and start for the rectangle and index delta and
        // step for timing.
        return new Signal(
                new RectConfig(SeekConstants.seekStep, SeekConstants.seekBase, SeekConstants.seekStart, CodecConstants.codecBase),
                new TimingConfig(IndexConstants.indexDelta, IndexConstants.indexStep)
        );
    }

    @Override
    public final SampleSet createTimingConfig() {
        // Both SampleConfig values are tint3.
        return new SampleSet(new SampleConfig(ColorPalette.tint3, ColorPalette.tint3));
    }

    @Override
    public final Overlay createSignatureConfig() {
        // The three colors come from literal numbers through ColorFactory: two from long values
        // and one from an int.
        return new Overlay(ColorFactory.ofLong(3423341581L), ColorFactory.ofLong(2567703565L), ColorFactory.ofInt(1712065549));
    }

    @Override
    public final Signal createCaptionConfig() {
        // Same Signal shape, with ColorPalette4 tertiary, secondary and primary colors in that
        // order, and frame delta and step.
        return new Signal(
                new RectConfig(ColorPalette4.tertiaryColor, ColorPalette4.secondaryColor, ColorPalette4.primaryColor, CodecConstants.codecBase),
                new TimingConfig(FrameConstants.frameDelta, FrameConstants.frameStep)
        );
    }

    @Override
    public final SurfaceState createStreamConfig() {
        // timingBase and timingStart appear both as direct arguments and inside SessionSpec and
        // SessionBound; SessionLimit takes timingKey.
        return new SurfaceState(
                TimingConstants.timingBase,
                TimingConstants.timingStart,
                new SessionSpec(TimingConstants.timingBase, TimingConstants.timingPeak),
                new SessionBound(CodecConstants.codecBase, TimingConstants.timingStart),
                new SessionLimit(TimingConstants.timingKey)
        );
    }

    @Override
    public final Signal createTextConfig() {
        // Same Signal shape, with mux step, base and start and track delta and step.
        return new Signal(
                new RectConfig(MuxConstants.muxStep, MuxConstants.muxBase, MuxConstants.muxStart, CodecConstants.codecBase),
                new TimingConfig(TrackConstants.trackDelta, TrackConstants.trackStep)
        );
    }
}
