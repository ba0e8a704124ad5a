/*
 * Wraps a MediaPeriod so that callers see every time shifted by offsetUs. Positions passed in are
 * reduced by offsetUs before they reach the wrapped period, and positions returned are increased
 * by it. Sample streams are wrapped in OffsetSampleStream the same way. prepare installs this
 * object as the wrapped period's callback, so its events are passed on with this wrapper as the
 * source.
 */
package unnamed;

public final class OffsetMediaPeriod implements MediaPeriod, PeriodCallback {
    public final MediaPeriod wrapped;
    public final long offsetUs;

    public PeriodCallback callback;

    public OffsetMediaPeriod(MediaPeriod wrapped, long offsetUs) {

        this.wrapped = wrapped;
        this.offsetUs = offsetUs;
    }

    public final MediaPeriod getWrapped() {
        return this.wrapped;
    }

    @Override
    public final boolean isLoading() {

        return this.wrapped.isLoading();
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, cjc seekParameters) {

        // For example, with offsetUs 1000 a request for 5000 goes in as 4000. If the wrapped
        // period adjusts that to 3800, 4800 comes back.
        long offsetPositionUs = positionUs - this.offsetUs;
        long shiftedPositionUs = this.wrapped.getAdjustedSeekPositionUs(offsetPositionUs, seekParameters);
        return shiftedPositionUs + this.offsetUs;
    }

    @Override
    public final long selectTracks(TrackSelectionApi[] selections, boolean[] mayRetain,
                                   SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {

        // The caller's array holds OffsetSampleStream wrappers or nulls. They are unwrapped so the
        // wrapped period sees its own streams.
        SampleStream[] wrappedStreams = new SampleStream[streams.length];
        for (int index = 0; index < streams.length; ++index) {

            OffsetSampleStream sample = (OffsetSampleStream) streams[index];
            wrappedStreams[index] = sample != null ? sample.wrapped : null;
        }

        long offsetPositionUs = positionUs - this.offsetUs;
        long shiftedPositionUs = this.wrapped.selectTracks(
                selections, mayRetain, wrappedStreams, streamResetFlags, offsetPositionUs);

        // After selection, a null slot clears the caller's slot, and an unchanged stream keeps its
        // existing wrapper. A new or replaced stream gets a fresh OffsetSampleStream.
        for (int index = 0; index < streams.length; ++index) {

            SampleStream sample = wrappedStreams[index];
            if (sample == null) { streams[index] = null; continue; }

            OffsetSampleStream streamItem = (OffsetSampleStream) streams[index];

            if (streamItem != null && streamItem.wrapped == sample) {

                continue;
            }
            else {

                streams[index] = new OffsetSampleStream(sample, this.offsetUs);
            }
        }

        return this.offsetUs + shiftedPositionUs;
    }

    @Override
    public final long g() {

        long bufferedPositionUs = this.wrapped.g();
        // Long.MIN_VALUE is a sentinel and is passed through unshifted, because adding the offset
        // would turn it into an ordinary-looking time.
        if (bufferedPositionUs == Long.MIN_VALUE) {

            return Long.MIN_VALUE;
        }
        else {

            return bufferedPositionUs + this.offsetUs;
        }
    }

    @Override
    public final long j() {

        long discontinuityUs = this.wrapped.j();
        // This sentinel follows the same rule and comes back unchanged instead of offset.
        if (discontinuityUs == -9223372036854775807L) {

            return -9223372036854775807L;
        }
        else {

            return discontinuityUs + this.offsetUs;
        }
    }

    @Override
    public final long u() {

        long positionUsValue = this.wrapped.u();
        if (positionUsValue == Long.MIN_VALUE) {

            return Long.MIN_VALUE;
        }
        else {

            return positionUsValue + this.offsetUs;
        }
    }

    @Override
    public final void maybeThrowPrepareError() {

        this.wrapped.maybeThrowPrepareError();
    }

    @Override
    public final TrackGroupArray getTrackGroups() {

        TrackGroupArray trackGroups = this.wrapped.getTrackGroups();
        return trackGroups;
    }

    @Override
    public final void prepare(PeriodCallback callback, long positionUs) {

        // The caller's callback is stored and this wrapper is passed down instead, so onPrepared
        // and onContinueLoadingRequested reach the caller with the wrapper rather than the inner
        // period.
        this.callback = callback;
        long offsetPositionUs = positionUs - this.offsetUs;
        this.wrapped.prepare(this, offsetPositionUs);
    }

    @Override
    public final void o(long positionUs) {

        long offsetPositionUs = positionUs - this.offsetUs;
        this.wrapped.o(offsetPositionUs);
    }

    @Override
    public final long seekToUs(long positionUs) {

        long offsetPositionUs = positionUs - this.offsetUs;
        long shiftedPositionUs = this.wrapped.seekToUs(offsetPositionUs);
        return this.offsetUs + shiftedPositionUs;
    }

    @Override
    public final boolean continueLoading(ho7 info) {
        long playbackPositionUs = info.a;
        long offsetPositionUs = playbackPositionUs - this.offsetUs;
        // A copy of the info is built with only field a shifted, while b and c are carried over
        // unchanged.
        go7 builder = new go7(0);
        builder.b = info.b;
        builder.c = info.c;
        builder.a = offsetPositionUs;
        ho7 params = new ho7(builder);
        return this.wrapped.continueLoading(params);
    }

    @Override
    public final void x(long positionUs) {

        long offsetPositionUs = positionUs - this.offsetUs;
        this.wrapped.x(offsetPositionUs);
    }

    @Override
    public final void onPrepared(MediaPeriod period) {

        // This relies on prepare having stored the callback first.
        this.callback.onPrepared(this);
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader loader) {

        this.callback.onContinueLoadingRequested(this);
    }
}
