/*
 * Builds the ordered renderer array for a player. The array holds one audio renderer, one video
 * renderer, one text renderer, four metadata renderers and two more. playerMode and
 * extensionRendererEnabled are read at build time, so changes to them affect only later calls. The
 * bandwidth resolver made in the constructor is shared by the audio and video renderers.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class RendererFactory {
    public final Resolver bandwidthMeter;
    public final Context context;
    public boolean extensionRendererEnabled;
    public c28 playerMode;

    public RendererFactory(Context context) {
        this.context = context;
        this.bandwidthMeter = new Resolver(context, 0);
        this.playerMode = c28.f1;
    }

    public ph3 buildTrackSelector(Context context) {
        return new AudioSinkBuilder(context).build();
    }

    public void buildAudioRenderers(Context context, c28 playerMode, boolean allowOffload, Handler eventHandler, RendererEventListener eventListener, ArrayList out) {
        AudioRendererBuilder builder = new AudioRendererBuilder(context);
        // A builder may configure only one renderer, so it must not already be marked built.
        PlayerUtilsKt.assertTrue(!builder.built);
        builder.bandwidthMeter = bandwidthMeter;
        builder.audioAttributes = playerMode;
        builder.bufferDurationMs = 5000;
        builder.enableOffload = allowOffload;
        builder.eventHandler = eventHandler;
        builder.eventListener = eventListener;
        builder.sampleLimit = 50;
        // The event handler and listener must be given together or left out together. A handler
        // without a listener fails this assertion.
        PlayerUtilsKt.assertTrue((eventHandler == null && builder.eventListener == null) || (eventHandler != null && builder.eventListener != null));
        // Marking the builder built makes any second use fail the first assertion.
        builder.built = true;
        out.add(new AudioRenderer(builder));
    }

    public final m41[] buildRenderers(Handler eventHandler, RendererEventListener audioEventListener, RendererEventListener videoEventListener, RendererEventListener textEventListener, RendererEventListener metadataEventListener) {
        ArrayList renderers = new ArrayList();
        c28 playerMode = this.playerMode;
        boolean extensionRendererEnabled = this.extensionRendererEnabled;
        // extensionRendererEnabled is passed as allowOffload, which turns on offload for the audio
        // builder.
        buildAudioRenderers(this.context, playerMode, extensionRendererEnabled, eventHandler, audioEventListener, renderers);
        ph3 audioSink = buildTrackSelector(this.context);
        Context context = this.context;
        c28 attrs = this.playerMode;
        boolean decoderOnly = this.extensionRendererEnabled;
        renderers.add(new VideoRenderer(context, this.bandwidthMeter, attrs, decoderOnly, eventHandler, videoEventListener, audioSink));
        // eventHandler must be non-null here because getLooper is called on it.
        renderers.add(new khe(textEventListener, eventHandler.getLooper()));
        Looper looper = eventHandler.getLooper();
        // Adds four metadata renderers that share one listener and the handler's looper.
        for (int i = 0; i < 4; ++i) {
            renderers.add(new dg8(metadataEventListener, looper));
        }
        renderers.add(new hq1());
        renderers.add(new p56(new Resolver(context, (byte) 1)));
        // Passing a zero-length m41 array makes toArray allocate a correctly sized m41 array in
        // list order.
        return (m41[]) renderers.toArray(new m41[0]);
    }
}
