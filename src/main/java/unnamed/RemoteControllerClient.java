/*
 * A client for a remote route controller reached through a Messenger. Each request is a Message
 * whose arg1 is a fresh sequence number, arg2 the controller id and replyTo a messenger backed by
 * ReplyHandler, so answers arrive on that handler. When notified that the remote binder died, it
 * posts cleanup onto the owning host's handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

public final class RemoteControllerClient implements IBinder.DeathRecipient {
    public final RouteProviderHost owner;
    public final Messenger remote;
    public final ReplyHandler handler;
    public final Messenger replyMessenger;
    public int state;
    public int flags;
    public int protocolVersion = 1;
    public final SparseArray pendingCallbacks = new SparseArray();
    /**
     * Post-incremented per request, so the first request carries 1 and each later one carries the
     * next number.
     */
    public int requestSeq = 1;

    public RemoteControllerClient(RouteProviderHost host, Messenger messenger) {
        this.owner = host;
        this.remote = messenger;
        ReplyHandler replyHandler = new ReplyHandler(this);
        this.handler = replyHandler;
        this.replyMessenger = new Messenger(replyHandler);
    }

    public final void sendStop(int controllerId) {
        sendMessage(5, this.requestSeq++, controllerId, null, null);
    }

    public final boolean sendMessage(int what, int arg1, int arg2, Bundle obj, Bundle data) {
        Message obtain = Message.obtain();
        obtain.what = what;
        obtain.arg1 = arg1;
        obtain.arg2 = arg2;
        obtain.obj = obj;
        obtain.setData(data);
        obtain.replyTo = this.replyMessenger;
        try {
            this.remote.send(obtain);
            return true;
        } catch (RemoteException unused) {
            return false;
        }
    }

    @Override
    public final void binderDied() {
        // binderDied runs on a binder thread, so cleanup is posted to the host's handler instead
        // of running here.
        this.owner.handler.post(new ClearTask(this, (byte) 1));
    }

    public final void sendSetVolume(int controllerId, int volume) {
        Bundle bundle = new Bundle();
        bundle.putInt("volume", volume);
        sendMessage(7, this.requestSeq++, controllerId, null, bundle);
    }

    public final void sendSetVolumeDelta(int controllerId, int volume) {
        Bundle bundle = new Bundle();
        bundle.putInt("volume", volume);
        sendMessage(8, this.requestSeq++, controllerId, null, bundle);
    }
}
