/*
 * Wraps a sample stream so that reads respect a clipping period. While the period has a pending
 * discontinuity, every read and skip returns -3. Once the clip end is passed, reads set buffer
 * flags to 4 and return -4, and this stays latched in sentEndOfStream. Formats read through the
 * wrapper get their delay and padding values adjusted for the clip. resetEndOfStream clears the
 * latch so that reads reach the delegate again.
 */
package unnamed;

import androidx.media3.exoplayer.hls.SampleQueueMappingException;

public final class SampleStreamWrapper implements SampleStream {
    public final ClippingPeriod owner;
    public final SampleStream delegate;
    public boolean sentEndOfStream;

    public SampleStreamWrapper(ClippingPeriod owner, SampleStream delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void maybeThrowError() throws SampleQueueMappingException {
        delegate.maybeThrowError();
    }

    public final void resetEndOfStream() {
        sentEndOfStream = false;
    }

    @Override
    public final boolean isReady() {
        // The stream is not ready while a discontinuity is pending, even if the delegate has data.
        return !owner.isPendingDiscontinuity() && delegate.isReady();
    }

    @Override
    public final int skipData(long positionUs) {
        if (owner.isPendingDiscontinuity()) {
            return -3;
        }
        return delegate.skipData(positionUs);
    }

    @Override
    public final int readData(TaggedHolder3 formatHolder, InputBuffer buffer, int readFlags) {
        ClippingPeriod period = owner;
        if (period.isPendingDiscontinuity()) {
            return -3;
        } else if (sentEndOfStream) {
            // Once latched, the delegate is no longer read: every call sets flags 4 and returns
            // -4.
            buffer.flags = 4;
            return -4;
        } else {
            // The buffered position is taken before the read, so the -3 case below is judged on
            // the state before this read.
            long bufferedPositionUs = owner.getBufferedPositionUs();
            int result = delegate.readData(formatHolder, buffer, readFlags);
            ClippingPeriod current = owner;
            long limitUs = current.pendingDiscontinuityUs;
            // Any read result other than -3 clears a pending discontinuity position.
            if (limitUs != -9223372036854775807L && result != -3) {
                current.pendingDiscontinuityUs = -9223372036854775807L;
            }
            if (result == -5) {
                long startUs = owner.startUs;
                long endUs = owner.endUs;
                androidx.media3.common.b format = (androidx.media3.common.b) formatHolder.format;
                format.getClass();
                int encoderPadding = format.K;
                int encoderDelay = format.J;
                // Clipped streams drop the gapless delay/padding that falls outside the clip
                if (encoderDelay != 0 || encoderPadding != 0) {
                    int newDelay;
                    // Delay is kept only when startUs is 0, and padding only when endUs is
                    // Long.MIN_VALUE, the value that also turns off the end check below. Example:
                    // startUs 1000, delay 576 and padding 0 give a new format with delay 0 and
                    // padding 0.
                    if (startUs == 0L) {
                        newDelay = encoderDelay;
                    } else {
                        newDelay = 0;
                    }

                    int newPadding;
                    if (endUs == Long.MIN_VALUE) {
                        newPadding = encoderPadding;
                    } else {
                        newPadding = 0;
                    }

                    FormatBuilder builder = format.a();
                    builder.encoderDelay = newDelay;
                    builder.encoderPadding = newPadding;
                    // A new format object is built from the builder and put in the holder in place
                    // of the one that was read.
                    formatHolder.format = new androidx.media3.common.b(builder);
                }

                return -5;
            } else {
                limitUs = owner.endUs;
                boolean pastEnd = false;
                // The end is passed when a sample read has timeUs at or beyond endUs, or when
                // nothing was read, the buffered position before the read was Long.MIN_VALUE and
                // the buffer is not waiting for keys.
                if (limitUs != Long.MIN_VALUE && ((result == -4 && buffer.timeUs >= limitUs) || (result == -3 && bufferedPositionUs == Long.MIN_VALUE && !buffer.waitingForKeys))) {
                    pastEnd = true;
                }

                if (pastEnd) {
                    // The buffer is cleared before it is flagged, so a sample beyond the end is
                    // not handed on.
                    buffer.clear();
                    buffer.flags = 4;
                    sentEndOfStream = true;
                    result = -4;
                }

                return result;
            }
        }
    }
}
