/*
 * Receives frame-rendered callbacks from a codec adapter and applies them to a CodecVideoRenderer.
 * Times arrive either directly through handleFrameTime or as messages whose 64-bit time is split
 * across arg1 and arg2. Each accepted frame updates position reporting, counts a rendered frame
 * and moves the frame state to 3. It also posts a first-frame notice for the surface once, and any
 * playback error is stored on the renderer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlaybackException;

public final class VideoFrameHandler implements Handler.Callback {
    public final Handler handler;
    public final CodecVideoRenderer renderer;

    public VideoFrameHandler(CodecVideoRenderer renderer, CodecAdapter codecAdapter) {
        this.renderer = renderer;
        // The handler's callback is this object, and the same handler is passed to the adapter so
        // its messages come back to handleMessage.
        Handler callbackHandler = ylf.o(this);
        this.handler = callbackHandler;
        codecAdapter.setFrameCallback(this, callbackHandler);
    }

    public final void handleFrameTime(long presentationTime) {
        CodecVideoRenderer renderer = this.renderer;
        TaggedHolder3 eventDispatcher = renderer.eventDispatcher;
        // Callbacks for a handler the renderer no longer uses, or that arrive after the codec is
        // gone, are dropped.
        if (this != renderer.frameHandler || renderer.codec == null) {
            return;
        }
        // Long.MAX_VALUE marks end of stream, so only the pending flag is set and no frame is
        // counted.
        if (presentationTime == Long.MAX_VALUE) {
            renderer.pendingEndOfStream = true;
            return;
        }
        try {
            renderer.updateForFrameTime(presentationTime);
            MediaPosition position = renderer.decodedPosition;
            // The position is reported only when it is not the default and differs from the last
            // report, so repeated frames post nothing.
            if (!position.equals(MediaPosition.DEFAULT) && !position.equals(renderer.reportedPosition)) {
                renderer.reportedPosition = position;
                eventDispatcher.postOnHandler(position);
            }
            renderer.counters.renderedCount++;
            FrameState frameState = renderer.frameState;
            // stateChanged is true only on the move into state 3, which limits the surface notice
            // to the first such frame.
            boolean stateChanged = frameState.state != 3;
            frameState.state = 3;
            ((SystemClockSource) frameState.clock).getClass();
            frameState.lastTimestamp = ylf.S(SystemClock.elapsedRealtime());
            if (stateChanged) {
                Surface surface = renderer.surface;
                if (surface != null) {
                    Handler dispatchHandler = (Handler) eventDispatcher.payload;
                    if (dispatchHandler != null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        dispatchHandler.post(new DispatchRunnable(eventDispatcher, surface, elapsedRealtime, (byte) 1));
                    }
                    renderer.firstFrameReported = true;
                }
            }
            renderer.onFrameProcessed(presentationTime);
        } catch (ExoPlaybackException e) {
            // The exception is kept on the renderer so it does not escape the frame callback.
            renderer.pendingError = e;
        }
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // Only what 0 is handled; returning false leaves other messages to other handling.
        if (message.what != 0) {
            return false;
        }
        int high = message.arg1;
        int low = message.arg2;
        String ignored = ylf.a;
        // Masking stops a negative low word from sign-extending over the high bits; for example
        // arg1 1 and arg2 -1 give 4294967296 | 4294967295 = 8589934591.
        handleFrameTime(((high & 4294967295L) << 32) | (low & 4294967295L));
        return true;
    }
}
