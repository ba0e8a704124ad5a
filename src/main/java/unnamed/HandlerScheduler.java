/*
 * Stores a Handler and a ResultSink beside the base-class state, passing the tag first, then
 * control type, maximum and current values.
 */
package unnamed;

import android.os.Handler;

public final class HandlerScheduler extends VolumeProviderBase {

    public final Handler handler;

    public final ResultSink executor;

    public HandlerScheduler(int controlType, int maxVolume, int currentVolume, String tag, Handler handler, ResultSink executor) {
        super(tag, controlType, maxVolume, currentVolume);
        this.handler = handler;
        this.executor = executor;
    }

}
