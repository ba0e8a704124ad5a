/*
 * Renderer that reads metadata samples, decodes them and delivers each decoded batch to the player
 * once playback reaches its time. w prepares a decoder for a new stream and records its offset. z
 * reads samples into a single pending slot and releases the batch when it is due. dispatchMetadata
 * merges entries into the player's media metadata and notifies listeners, on the handler's looper
 * when one was given and otherwise on the calling thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class MetadataRenderer extends m41 implements Handler.Callback {
    /**
     * Next batch to deliver, with its time already in renderer time; z reads nothing new while
     * this is set.
     */
    public wf8 pendingMetadata;
    public SharedUtils metadataDecoder;
    public boolean inputStreamEnded;
    public boolean outputEnded;
    public long lastPositionUs;
    public final nm4 listener;
    public final Handler handler;
    public final ug3 decoderFactory;
    public final ag8 buffer;
    public long streamOffsetUs;

    public MetadataRenderer(nm4 listener, Looper looper) {
        super(5);
        ug3 defaultFactory = ug3.d;
        this.listener = listener;
        Handler handler = null;
        // Without a looper there is no handler, and z calls dispatchMetadata directly.
        if (looper != null) {
            String str = ylf.a;
            handler = new Handler(looper, this);
        }
        this.handler = handler;
        this.decoderFactory = defaultFactory;
        this.buffer = new ag8(1);
        // -9223372036854775807 (Long.MIN_VALUE + 1) marks the offset as unset until w runs;
        // toRendererTime rejects it.
        this.streamOffsetUs = -9223372036854775807L;
    }

    /**
     * Flattens a batch into decoded. An entry whose format the factory supports is decoded again
     * from its own bytes with a fresh decoder, and the result is flattened recursively; every
     * other entry is added as is. A nested decode that yields null adds nothing.
     */
    public final void decodeMetadata(wf8 metadata, ArrayList decoded) {
        int i = 0;
        while (true) {
            FrameRateSettings[] entries = metadata.a;
            if (i < entries.length) {
                androidx.media3.common.b format = entries[i].a();
                ug3 factory;
                if (format != null && (factory = this.decoderFactory).h(format)) {
                    SharedUtils decoder = factory.g(format);
                    byte[] bytes = entries[i].c();
                    bytes.getClass();
                    ag8 inputBuffer = this.buffer;
                    inputBuffer.l();
                    inputBuffer.o(bytes.length);
                    ByteBuffer data = inputBuffer.d;
                    String str = ylf.a;
                    data.put(bytes);
                    inputBuffer.p();
                    wf8 wrapped = decoder.w(inputBuffer);
                    if (wrapped != null) {
                        decodeMetadata(wrapped, decoded);
                    }
                } else {
                    decoded.add(entries[i]);
                }
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Subtracts the current stream offset, so 2,500,000 with an offset of 1,000,000 gives
     * 1,500,000; both values must be set.
     */
    public final long toRendererTime(long j) {
        PlayerUtilsKt.assertTrue(j != -9223372036854775807L);
        PlayerUtilsKt.assertTrue(this.streamOffsetUs != -9223372036854775807L);
        return j - this.streamOffsetUs;
    }

    /**
     * Each entry writes into a builder seeded from playerImpl.q0, and the result replaces q0.
     * Event 14 is queued only when the recomputed V0 differs from T, event 28 with the batch is
     * always queued, and listeners.b() is called once after both.
     */
    public final void dispatchMetadata(wf8 metadata) {
        nm4 listener = this.listener;
        PlayerImpl playerImpl = listener.a;
        MediaMetadata3 current = playerImpl.q0;
        im7 listeners = playerImpl.m;
        n58 builder = current.a();
        int i = 0;
        while (true) {
            FrameRateSettings[] entries = metadata.a;
            if (i < entries.length) {
                entries[i].b(builder);
                i++;
            } else {
                playerImpl.q0 = new MediaMetadata3(builder);
                MediaMetadata3 updated = playerImpl.V0();
                if (!updated.equals(playerImpl.T)) {
                    playerImpl.T = updated;
                    listeners.c(14, new TaggedCallback(listener, (byte) 14));
                }
                listeners.c(28, new TaggedCallback(metadata, (byte) 15));
                listeners.b();
                return;
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only message 1, which z posts with a batch, is handled; any other message returns false.
        if (msg.what == 1) {
            dispatchMetadata((wf8) msg.obj);
            return true;
        }
        io.sentry.f.a();
        return false;
    }

    @Override
    public final String k() {
        return "MetadataRenderer";
    }

    @Override
    public final boolean m() {
        return this.outputEnded;
    }

    @Override
    public final boolean o() {
        return true;
    }

    /**
     * Clears the pending batch, the decoder and the offset, so w must run again before z can
     * convert times.
     */
    @Override
    public final void p() {
        this.pendingMetadata = null;
        this.metadataDecoder = null;
        this.streamOffsetUs = -9223372036854775807L;
    }

    /**
     * Drops an undelivered batch and clears both end flags, so reading resumes.
     */
    @Override
    public final void r(long positionUs, boolean joining, boolean flag) {
        this.pendingMetadata = null;
        this.inputStreamEnded = false;
        this.outputEnded = false;
    }

    /**
     * Rebases a pending batch from the old offset to the new one so it stays due at the same
     * stream time. With an old offset of 1,000,000, a pending time of 500,000 and a new offset of
     * 3,000,000, the batch time becomes -1,500,000; this is why streamOffsetUs is read before it
     * is overwritten.
     */
    @Override
    public final void w(androidx.media3.common.b[] formats, long startPositionUs, long offsetUs, ra8 mediaPeriodId) {
        androidx.media3.common.b format = formats[0];
        this.metadataDecoder = this.decoderFactory.g(format);
        wf8 metadata = this.pendingMetadata;
        if (metadata != null) {
            long presentationTimeUs = metadata.b;
            long adjustedTimeUs = this.streamOffsetUs + presentationTimeUs - offsetUs;
            this.pendingMetadata = presentationTimeUs != adjustedTimeUs ? new wf8(adjustedTimeUs, metadata.a) : metadata;
        }
        this.streamOffsetUs = offsetUs;
    }

    /**
     * A pass reads a sample only while input continues and nothing is pending, then delivers the
     * pending batch if it is due. The loop repeats only after a delivery, so it stops when no
     * batch is pending or the next one is not yet due.
     */
    @Override
    public final void z(long positionUs, long elapsedRealtimeUs) {
        boolean keepGoing = true;
        while (keepGoing) {
            if (!this.inputStreamEnded && this.pendingMetadata == null) {
                ag8 inputBuffer = this.buffer;
                inputBuffer.l();
                ur3 formatHolder = this.c;
                formatHolder.f();
                int readResult = y(formatHolder, inputBuffer, 0);
                // In the -4 branch the buffer holds a sample; in the -5 branch formatHolder holds
                // a format, whose t is kept for stamping later samples.
                if (readResult == -4) {
                    // Flag 4 ends the input; a sample whose time f is below this.l is read but not
                    // decoded.
                    if (inputBuffer.e(4)) {
                        this.inputStreamEnded = true;
                    } else if (inputBuffer.f >= this.l) {
                        inputBuffer.i = this.lastPositionUs;
                        inputBuffer.p();
                        SharedUtils decoder = this.metadataDecoder;
                        String str = ylf.a;
                        wf8 decoded = decoder.w(inputBuffer);
                        if (decoded != null) {
                            ArrayList entries = new ArrayList<>(decoded.a.length);
                            decodeMetadata(decoded, entries);
                            if (!entries.isEmpty()) {
                                // The batch time is the sample time in renderer time: f 2,500,000
                                // with an offset of 1,000,000 becomes due once positionUs reaches
                                // 2,500,000.
                                this.pendingMetadata = new wf8(toRendererTime(inputBuffer.f), (FrameRateSettings[]) entries.toArray(new FrameRateSettings[0]));
                            }
                        }
                    }
                } else if (readResult == -5) {
                    androidx.media3.common.b format = (androidx.media3.common.b) formatHolder.c;
                    format.getClass();
                    this.lastPositionUs = format.t;
                }
            }
            wf8 metadata = this.pendingMetadata;
            if (metadata != null && metadata.b <= toRendererTime(positionUs)) {
                wf8 ready = this.pendingMetadata;
                Handler handler = this.handler;
                if (handler != null) {
                    handler.obtainMessage(1, ready).sendToTarget();
                } else {
                    dispatchMetadata(ready);
                }
                this.pendingMetadata = null;
                keepGoing = true;
            } else {
                keepGoing = false;
            }
            // Output ends only when input has ended and no batch is left to deliver.
            if (this.inputStreamEnded && this.pendingMetadata == null) {
                this.outputEnded = true;
            }
        }
    }

    /**
     * Packs level 4 via m41.b for formats the factory accepts with P equal to 0, 2 when P is
     * non-zero, and 0 when the factory rejects the format.
     */
    @Override
    public final int D(androidx.media3.common.b format) {
        int i;
        if (this.decoderFactory.h(format)) {
            if (format.P == 0) {
                i = 4;
            } else {
                i = 2;
            }
            return m41.b(i, 0, 0, 0);
        }
        return m41.b(0, 0, 0, 0);
    }
}
