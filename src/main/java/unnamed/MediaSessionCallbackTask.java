/*
 * Implements several callback interfaces with one object. session and argument are untyped, and
 * each method casts them to a different type, so only the method that matches what the constructor
 * received may be called. Others throw ClassCastException. index serves as a position or count,
 * depending on the method. The two constructors differ only in parameter order.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import androidx.media3.session.legacy.MediaDescriptionCompat;

import java.util.List;

public final class MediaSessionCallbackTask implements ResultCallback7, ResultCallback, GuardedSection {
    public final int index;
    public final Object argument;
    public final Object session;

    public MediaSessionCallbackTask(Object session, int i, Object obj) {
        this.session = session;
        this.index = i;
        this.argument = obj;
    }

    @Override
    public void onResult(ControllerHandle controllerInfo) {
        androidx.media3.session.d dVar = (androidx.media3.session.d) this.session;
        MediaDescriptionCompat mediaDescriptionCompat = (MediaDescriptionCompat) this.argument;
        // When this field of the description is empty, a warning is logged and nothing is added.
        if (TextUtils.isEmpty(mediaDescriptionCompat.a)) {
            AttributeUtils.logWarning("onAddQueueItem(): Media ID shouldn't be empty");
            return;
        }
        MediaEntry g = MediaConverter.toMediaEntry(mediaDescriptionCompat);
        Delayed2 l = dVar.g.l(controllerInfo, AbstractImmutableList.of(g));
        // Carries the session, the controller and this task's index to the listener that runs when
        // the future l completes.
        IndexedSessionCallback callback = new IndexedSessionCallback(0);
        callback.session = dVar;
        callback.controller = controllerInfo;
        callback.index = this.index;
        l.addListener(new FutureCallbackRunnable(l, callback, (byte) 0), ImmediateExecutor.INSTANCE);
    }

    @Override
    public void onResult(EventReceiver callback, int seq) throws RemoteException {
        ClientConnection session = (ClientConnection) this.session;
        List list = (List) this.argument;
        MediaItemRef ref = session.itemRef;
        VarargsArrayBuilder t = AbstractImmutableList.builder();
        // Converts every entry in list order to a bundle for the session's version, so result
        // positions match input positions.
        for (int i = 0; i < list.size(); i++) {
            t.add(((MediaEntry) list.get(i)).toBundle(session.getVersion(), true));
        }
        ArrayImmutableList listBuild = t.build();
        BundleListBinder bundleListBinder = new BundleListBinder(listBuild);
        // The result is tagged with both the caller's seq and this task's index.
        callback.sendResult(ref, seq, this.index, bundleListBinder);
    }

    public void enqueue(CompletionHandle executor) {
        SessionHandler handler = (SessionHandler) this.session;
        PendingCommand command = (PendingCommand) this.argument;
        // Command execution is handed to the handler's executor instead of running on the calling
        // thread.
        handler.executor.execute(new SessionCommandRunnable((byte) 0, this.index, handler, command, executor));
    }

    @Override
    public Object execute() {
        TokenStorage tokenStorage = (TokenStorage) this.session;
        TransportDestination destination = (TransportDestination) this.argument;
        ((ReceiverHolder) tokenStorage.scheduler).schedule(destination, this.index + 1, false);
        return null;
    }

    public MediaSessionCallbackTask(Object session, Object obj, int i) {
        this.session = session;
        this.argument = obj;
        this.index = i;
    }
}
