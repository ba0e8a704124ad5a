/*
 * Declares the operations a wrapper around android MediaCodec must provide: queuing and dequeuing
 * input and output buffers, secure input with CryptoInfo, output surface and scaling control,
 * start, flush and release, and frame-rendered callbacks. Only two methods have defaults.
 * Reconfiguring for a format change is refused, and work meant for the codec thread runs at once
 * on the caller's thread.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import androidx.media3.decoder.CryptoInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

public interface CodecAdapter {
    /**
     * Returning false by default means a format change is not handled by reusing this codec,
     * unless an implementation overrides it.
     */
    default boolean shouldReconfigure(CodecFormatChange change) {
        return false;
    }

    /**
     * The default runs the action synchronously on the calling thread. An implementation with its
     * own codec thread would override this.
     */
    default void postOnCodecThread(DispatchRunnable4 action) {
        action.run();
    }

    void queueSecureInputBuffer(int index, CryptoInfo info, long presentationTimeUs, int flags);

    void setParameters(Bundle params);

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs);

    MediaFormat getOutputFormat();

    void start();

    void flush();

    void releaseOutputBuffer(int index);

    ByteBuffer getInputBuffer(int index);

    void setOutputSurface(Surface surface);

    void setVideoScalingMode(int mode);

    void renderOutputBuffer(int index, long renderTimeStampNs);

    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    ByteBuffer getOutputBuffer(int index);

    void setCodecConfig(ArrayList configBuffers);

    void release();

    void setOnFrameRenderedListener(MediaCodecAdapter.OnFrameRenderedListener listener, Handler handler);

    void setInitializationData(ArrayList buffers);
}
