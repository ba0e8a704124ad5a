/*
 * A platform VolumeProvider whose kind byte chooses where volume requests go. Kind 0 hands a
 * VolumeCommand, built with the HandlerScheduler's executor, to ylf.X together with that
 * scheduler's handler. Any other kind posts a VolumeChangeTask onto a RemoteVolumeController's
 * router callback handler. Adjust and set-to requests follow the same routing and differ only in
 * the trailing byte: 1 for adjust, 0 for set.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Handler;

public final class VolumeCallbackProvider extends VolumeProvider
{
    public final byte kind;
    /**
     * Its type must match kind: a HandlerScheduler for 0, and a RemoteVolumeController otherwise.
     * A mismatch fails the cast with ClassCastException.
     */
    public final Object target;
    
    public VolumeCallbackProvider(final Object target, final int volumeControl, final int maxVolume, final int currentVolume, final byte kind) {
        super(volumeControl, maxVolume, currentVolume);
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onAdjustVolume(final int direction) {
        // The direction is passed on unchanged, using the platform adjust values such as -1 to
        // lower, 0 to keep and 1 to raise.
        switch (this.kind) {
            default: {
                final RemoteVolumeController controller = (RemoteVolumeController)this.target;
                ((androidx.mediarouter.media.a)controller.router.callbackHandler).a.post(new VolumeChangeTask(controller, direction, (byte)1));
                return;
            }
            case 0: {
                final HandlerScheduler handlerScheduler = (HandlerScheduler)this.target;
                final Handler handler = handlerScheduler.handler;
                final ResultSink executor = handlerScheduler.executor;
                ylf.X(handler, new VolumeCommand(executor, direction, (byte)1));
                return;
            }
        }
    }
    
    @Override
    public final void onSetVolumeTo(final int volume) {
        // The requested absolute level is forwarded as is, with no clamping here.
        switch (this.kind) {
            default: {
                final RemoteVolumeController controller = (RemoteVolumeController)this.target;
                ((androidx.mediarouter.media.a)controller.router.callbackHandler).a.post(new VolumeChangeTask(controller, volume, (byte)0));
                return;
            }
            case 0: {
                final HandlerScheduler handlerScheduler = (HandlerScheduler)this.target;
                final Handler handler = handlerScheduler.handler;
                final ResultSink executor = handlerScheduler.executor;
                ylf.X(handler, new VolumeCommand(executor, volume, (byte)0));
                return;
            }
        }
    }
}
