/*
 * Base renderer that owns a SampleStream and its timing. replaceStream installs a stream with its
 * formats and offset, enable resets position state and may skip ahead in the stream, and
 * readSource pulls buffers or formats from the stream while shifting their times by the stream
 * offset. lastReadPositionUs tracks the furthest buffer time read; Long.MIN_VALUE means the end of
 * stream was read or nothing has been positioned yet, which hasReadStreamToEnd and isSourceReady
 * expose. Subclasses supply onPositionReset, render and onRelease, and the default answers
 * describe a renderer that supports only the application/x-camera-motion MIME type.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.ExoPlaybackException;

public abstract class BaseRenderer implements Renderer {
    public CountFlag formatHolder;
    public int index;
    public EventDispatcher eventDispatcher;
    public SessionIdHolder sampleStreamWrapper;
    public SampleStream sampleStream;
    public Format[] streamFormats;
    public long streamOffsetUs;
    public long readingPositionUs;
    public boolean streamIsFinal;
    public boolean formatReadInProgress;
    public MediaPeriodId mediaPeriodId;
    public MediaClock mediaClock;
    public final Object lock = new Object();
    public final byte trackType;
    public final TaggedHolder3 decoderInputHolder;
    public long lastReadPositionUs;
    public byte state;
    public Tracks clock;

    public BaseRenderer(int trackType) {
        this.trackType = (byte) trackType;
        this.decoderInputHolder = new TaggedHolder3((byte) 9);
        // Long.MIN_VALUE is the initial value; replaceStream replaces it with the stream's start
        // position only while it still holds this value.
        this.lastReadPositionUs = Long.MIN_VALUE;
        this.clock = Tracks.EMPTY;
    }

    public static boolean isSupportedFormatFlag(int capabilities, boolean allowExceedsCapabilities) {
        // The low three bits hold the format support level; 4 is always accepted and 3 only when
        // exceeding capabilities is allowed. Example: capabilities 0x83 gives 3, accepted only
        // when allowExceedsCapabilities is true.
        int formatSupport = capabilities & 7;
        return formatSupport == 4 || (allowExceedsCapabilities && formatSupport == 3);
    }

    public static int mergeCapabilityFlags(int formatSupport, int adaptiveSupport, int tunnelingSupport, int extraFlags) {
        // ORs the parts together with bit 128 always set; for example (4, 0, 0, 0) gives 132.
        return formatSupport | adaptiveSupport | tunnelingSupport | 128 | extraFlags;
    }

    public abstract void onRelease();

    public abstract void onPositionReset(long positionUs, boolean joining, boolean resetToKeyFrame);

    public abstract void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    public final void replaceStream(Format[] formats, SampleStream sampleStream, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
        // A stream already marked final cannot be replaced.
        Assert.assertTrue(!this.streamIsFinal);
        this.sampleStream = sampleStream;
        this.mediaPeriodId = mediaPeriodId;
        // Only the first stream, or one installed after the end of stream was read, sets the read
        // position to its start; otherwise the furthest read position is kept.
        if (this.lastReadPositionUs == Long.MIN_VALUE) {
            this.lastReadPositionUs = startPositionUs;
        }
        this.streamFormats = formats;
        // This offset is later added to every buffer time and subsample offset in readSource.
        this.streamOffsetUs = offsetUs;
        onStreamChanged(formats, startPositionUs, offsetUs, mediaPeriodId);
    }

    public int supportsFormat(Format format) throws ExoPlaybackException {
        return "application/x-camera-motion".equals(format.sampleMimeType) ? mergeCapabilityFlags(4, 0, 0, 0) : mergeCapabilityFlags(0, 0, 0, 0);
    }

    public int getAdaptiveSupport() {
        return 0;
    }

    public boolean canSkipToPosition(long positionUs) {
        return false;
    }

    public void setPlaybackSpeed(float speed, float targetSpeed) {
    }

    @Override
    public void handleMessage2(int messageType, Object message) {
    }

    public final void enable(long positionUs, boolean joining, boolean resetToKeyFrame) {
        boolean keyFrameReset = resetToKeyFrame;
        this.streamIsFinal = false;
        this.readingPositionUs = positionUs;
        this.lastReadPositionUs = positionUs;
        // Unless a key-frame reset is already requested, the stream is skipped to the new position
        // in stream time (position minus offset), and any nonzero skipData result turns the reset
        // into a key-frame reset. Example: positionUs 5,000,000 with offset 1,000,000 skips to
        // 4,000,000.
        if (!resetToKeyFrame) {
            SampleStream sampleStream = this.sampleStream;
            // Throws NullPointerException if no stream was installed through replaceStream.
            sampleStream.getClass();
            if (sampleStream.skipData(positionUs - this.streamOffsetUs) != 0) {
                keyFrameReset = true;
            }
        }
        onPositionReset(positionUs, joining, keyFrameReset);
    }

    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void onReset() {
    }

    public void onReleased() {
    }

    public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
    }

    public void onDisabled() {
    }

    public void onRendererEnd() {
    }

    public final ExoPlaybackException createRendererException(Exception cause, Format format, boolean isRecoverable, int errorCode) {
        boolean inProgress = this.formatReadInProgress;
        int formatSupport = 4;
        // formatReadInProgress blocks re-entry: if supportsFormat itself leads to another renderer
        // exception, the nested call skips the query and reports support 4.
        if (format != null && !inProgress) {
            this.formatReadInProgress = true;
            try {
                // Only the low three support bits are kept.
                formatSupport = supportsFormat(format) & 7;
            } catch (ExoPlaybackException ignored) {
                // The default support value is reported instead.
            } finally {
                this.formatReadInProgress = false;
            }
        }
        return new ExoPlaybackException(1, cause, errorCode, getRendererName(), this.index, format, formatSupport, this.mediaPeriodId, isRecoverable);
    }

    // A result of -4 means a buffer was read, -5 means a format was read.
    public final int readSource(TaggedHolder3 holder, SampleBuffer buffer, int readFlags) {
        SampleStream sampleStream = this.sampleStream;
        sampleStream.getClass();
        int result = sampleStream.readData(holder, buffer, readFlags);
        if (result == -4) {
            // Flag 4 on a read buffer marks the end: the read position becomes Long.MIN_VALUE, and
            // unless the stream is final the caller sees -3 instead of -4.
            if (buffer.hasFlag(4)) {
                this.lastReadPositionUs = Long.MIN_VALUE;
                return this.streamIsFinal ? -4 : -3;
            }
            // Buffer times arrive in stream time and are shifted to renderer time; e.g. 200,000
            // with offset 1,000,000 becomes 1,200,000, and the last read position only ever grows.
            long timeUs = buffer.timeUs + this.streamOffsetUs;
            buffer.timeUs = timeUs;
            this.lastReadPositionUs = Math.max(this.lastReadPositionUs, timeUs);
        } else if (result == -5) {
            Format format = (Format) holder.extra;
            format.getClass();
            long subsampleOffsetUs = format.subsampleOffsetUs;
            // Long.MAX_VALUE means no subsample offset, so only a real offset is shifted; the
            // holder receives a rebuilt Format rather than a modified one.
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                FormatBuilder builder = format.buildUpon();
                builder.subsampleOffsetUs = subsampleOffsetUs + this.streamOffsetUs;
                holder.extra = new Format(builder);
            }
        }
        return result;
    }

    public ClockSource getMediaClock() {
        return null;
    }

    public long getDurationToProgressUs(long positionUs, long elapsedRealtimeUs) {
        // Returns 1,000,000 us when state is 1 and either the renderer or its source is ready,
        // otherwise 10,000 us.
        return (this.state == 1 && (isReady() || isSourceReady())) ? 1000000L : 10000L;
    }

    public String getRendererName() {
        return "CameraMotionRenderer";
    }

    public final boolean hasReadStreamToEnd() {
        // True after a buffer with flag 4 was read, and also before enable or replaceStream has
        // set a position.
        return this.lastReadPositionUs == Long.MIN_VALUE;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isSourceReady() {
        return hasReadStreamToEnd();
    }
}
