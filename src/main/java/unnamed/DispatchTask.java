/*
 * Runnable that carries four untyped slots and a type byte, and run picks the job by that byte.
 * Type 0 schedules an encoded event on a named transport backend, and type 1 attaches a media
 * notification callback once its connection future is done. Type 2 assembles queue items once
 * every bitmap load has finished, and type 3 completes a controller's connection to a player
 * session. Type 4 runs a collector and settles a result, and type 5 runs a traced callback and
 * records its outcome. Types 6 and above forward their slots to static helpers. The meaning and
 * cast of each slot depends entirely on the type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.Trace;
import android.view.Window;

import androidx.media3.session.legacy.MediaDescriptionCompat;
import androidx.media3.session.legacy.MediaSessionCompat$QueueItem;

import io.sentry.IScopes;
import io.sentry.SentryOptions;
import io.sentry.android.core.BuildInfoProvider;
import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.android.core.internal.util.FirstDrawDoneListener;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import androidx.media3.session.PlayerInfo;
import androidx.media3.common.Player;
import androidx.media3.common.MediaItem;
import com.google.android.datatransport.runtime.TransportContext;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run. The four slots must be built with the types that branch casts
     * them to, or run throws ClassCastException.
     */
    public final byte type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds a type 5 task. The owner argument is not stored.
     */
    public DispatchTask(TaskOwner owner, String str, NoArgAction callback, ResultHolder resultHolder, Completion completion) {
        this.type = (byte) 5;
        this.first = str;
        this.second = callback;
        this.third = resultHolder;
        this.fourth = completion;
    }

    public DispatchTask(Object first, Object second, Object third, Object fourth, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Uses a zero-millisecond get, so the connection future must already be complete. A pending
     * future times out, and the request's callback entry is removed instead of attached.
     */
    private final void runMediaBrowserCallback() {
        BrowserCallbackHost host = (BrowserCallbackHost) this.first;
        FutureBase looperHandler = (LooperHandler) this.second;
        MediaNotificationCallback mediaNotificationCallback = (MediaNotificationCallback) this.third;
        MediaRequest mediaRequest = (MediaRequest) this.fourth;
        try {
            ConnectionHolder connectionHolder = (ConnectionHolder) looperHandler.get(0L, TimeUnit.MILLISECONDS);
            // The notification callback's owner is updated only for requests the host still has
            // registered. Either way, the callback is added to the connection.
            if (host.isRegistered(mediaRequest)) {
                mediaNotificationCallback.owner.update(mediaNotificationCallback.key, false);
            }
            connectionHolder.addCallback(mediaNotificationCallback);
        } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
            // Any failure to obtain the connection drops the request from the host's callback map,
            // so nothing waits on it.
            host.callbacks.remove(mediaRequest);
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                sendEvent();
                break;
            case 1:
                runMediaBrowserCallback();
                break;
            case 2:
                QueueBuilder queueBuilder = (QueueBuilder) this.first;
                AtomicInteger atomicInteger = (AtomicInteger) this.second;
                ArrayList arrayList = (ArrayList) this.third;
                ArrayList arrayList2 = (ArrayList) this.fourth;
                // Each finished bitmap load runs one such task against a shared counter. Only the
                // call that brings the count to the number of media items builds the queue; for
                // three items, the third completion does.
                if (atomicInteger.incrementAndGet() == arrayList.size()) {
                    ArrayList arrayList3 = new ArrayList();
                    int i = 0;
                    while (i < arrayList2.size()) {
                        com.google.common.util.concurrent.ListenableFuture future = (com.google.common.util.concurrent.ListenableFuture) arrayList2.get(i);
                        Bitmap bitmap = null;
                        // A null future means that item has no artwork, so its description is
                        // built without a bitmap.
                        if (future != null) {
                            try {
                                bitmap = (Bitmap) PairBase.getDone(future);
                            } catch (CancellationException | ExecutionException e2) {
                                Object obj = AttributeUtils.LOCK;
                                synchronized (obj) {
                                    AttributeUtils.logWarning("Failed to get bitmap", e2);
                                }
                            }
                        }
                        MediaDescriptionCompat description = DescriptionConverter.toDescription((MediaItem) arrayList.get(i), bitmap);
                        // The queue item id is the item's position in the list, so ids run 0, 1, 2
                        // in list order.
                        long j = -1;
                        if (i != -1) {
                            j = (long) i;
                        }
                        arrayList3.add(new MediaSessionCompat$QueueItem(null, description, j));
                        i++;
                    }
                    // The finished list goes to the session held by the queue builder.
                    androidx.media3.session.d dVar = (androidx.media3.session.d) queueBuilder.session;
                    dVar.m.M(arrayList3);
                }
                break;
            case 3:
                PlayerHost playerHost = (PlayerHost) this.first;
                ControllerInfo controllerInfo2 = (ControllerInfo) this.second;
                androidx.media3.session.c cVar = (androidx.media3.session.c) this.third;
                PlaybackCallback2 playbackCallback2 = (PlaybackCallback2) this.fourth;
                FirebaseComponents components = playerHost.connectedControllers;
                // Set only after the connection callback has been delivered. It decides whether
                // the controller is disconnected on the way out.
                boolean z = false;
                // Leaving this block without a successful connection disconnects the controller.
                connect:
                {
                    try {
                        // The controller stops counting as pending before any early exit, so an
                        // abandoned connection is not left waiting.
                        playerHost.pendingControllers.remove(controllerInfo2);
                        if (cVar.j()) {
                            break connect;
                        }
                        IBinder binder = ((BinderHolder) controllerInfo2.callback).stub.asBinder();
                        ConnectionResult m = cVar.m(controllerInfo2);
                        // A repeated connection request is only warned about; the controller is
                        // registered again with the new commands.
                        if (components.isConnected(controllerInfo2)) {
                            AttributeUtils.warn("Controller " + controllerInfo2 + " has sent connection request multiple times");
                        }
                        components.add(binder, controllerInfo2, m.sessionCommands, m.playerCommands);
                        PendingRequestQueue r = components.getQueue(controllerInfo2);
                        // Without a request queue for the controller, no sequence number can be
                        // issued, so the connection is abandoned.
                        if (r == null) {
                            AttributeUtils.warn("Ignoring connection request from unknown controller info");
                            break connect;
                        }
                        Player player = cVar.t;
                        PlayerInfo q1 = playerHost.adjustPlayerInfo(cVar.s);
                        IntFlagSet intFlagSet = m.playerCommands;
                        MediaSession.Token token = ((LegacySessionHolder) cVar.h.m.a).session.token;
                        AbstractImmutableList abstractImmutableList = m.customLayout;
                        // A custom layout or set of button preferences left out of the connection
                        // result falls back to the session's current values.
                        if (abstractImmutableList == null) {
                            abstractImmutableList = cVar.B;
                        }
                        AbstractImmutableList buttonPreferences = m.buttonPreferences;
                        if (buttonPreferences == null) {
                            buttonPreferences = cVar.C;
                        }
                        SessionSnapshot sessionSnapshot = new SessionSnapshot(1010001300, 9, playerHost, cVar.u, abstractImmutableList, buttonPreferences, cVar.r, m.sessionCommands, intFlagSet, player.getState(), cVar.j.a.getExtras(), cVar.D, q1, token);
                        // Checked again after the snapshot is built, so a state change during
                        // construction still abandons the connection before the controller is told
                        // anything.
                        if (cVar.j()) {
                            break connect;
                        }
                        try {
                            int c = r.nextSequence();
                            // MediaItemRef callbacks receive a bundle holding a binder that wraps
                            // the snapshot. Every other callback receives the snapshot flattened
                            // for the controller's interface version.
                            if (playbackCallback2 instanceof MediaItemRef) {
                                Bundle bundle = new Bundle();
                                bundle.putBinder(SessionSnapshot.KEY_INTERFACE_BINDER, new SessionBinder(sessionSnapshot));
                                playbackCallback2.onConnected(c, bundle);
                            } else {
                                playbackCallback2.onConnected(c, sessionSnapshot.toBundle(controllerInfo2.interfaceVersion));
                            }
                            z = true;
                        } catch (RemoteException unused) {
                        }
                        if (z && (!cVar.A || !androidx.media3.session.c.k(controllerInfo2))) {
                            cVar.e.getClass();
                        }
                    } catch (Throwable th) {
                        // On an unexpected error, the controller is disconnected unless it was
                        // already connected, and the error is then rethrown.
                        if (!z) {
                            CallbackUtils.disconnect(playbackCallback2);
                        }
                        throw th;
                    }
                    if (z) {
                        // This break leaves the switch, so a connected controller skips the
                        // disconnect below.
                        break;
                    }
                }
                CallbackUtils.disconnect(playbackCallback2);
                break;
            case 4:
                androidx.media3.session.c cVar2 = (androidx.media3.session.c) this.first;
                FutureBase settable = (SettableResult) this.second;
                FlowCollector2 flowCollector2 = (FlowCollector2) this.third;
                com.google.common.util.concurrent.ListenableFuture delayed2 = (com.google.common.util.concurrent.ListenableFuture) this.fourth;
                // The settable result is always completed. When the check is true, it completes
                // with null without running the collector.
                if (cVar2.j()) {
                    settable.set(null);
                    break;
                } else {
                    try {
                        flowCollector2.accept(delayed2);
                        settable.set(null);
                        break;
                    } catch (Throwable th2) {
                        // An exception from the collector is stored in the result instead of
                        // escaping run.
                        settable.setException(th2);
                        break;
                    }
                }
            case 5:
                String str = (String) this.first;
                NoArgAction callback = (NoArgAction) this.second;
                ResultHolder resultHolder = (ResultHolder) this.third;
                Completion completion = (Completion) this.fourth;
                // Whether tracing is enabled is read once, so a section is ended only if one was
                // begun.
                boolean g0 = Tracing.isEnabled();
                try {
                    if (g0) {
                        Tracing.beginSection(str);
                    }
                    try {
                        callback.invoke();
                        // On success, the holder and the completion both receive the same shared
                        // DONE result.
                        SuccessResult constantSlot = ConstantSlot.DONE;
                        resultHolder.setResult(constantSlot);
                        completion.onSuccess(constantSlot);
                        break;
                    } catch (Throwable th3) {
                        // A failure is stored in the holder as a FailedResult and reported to the
                        // completion; it is not rethrown.
                        resultHolder.setResult(new FailedResult(th3));
                        completion.onFailure(th3);
                        break;
                    }
                } finally {
                    if (g0) {
                        Trace.endSection();
                    }
                }
            case 6:
                // Forwards the four slots unchanged to the Sentry integration's static helper.
                EnvelopeFileObserverIntegration.b((EnvelopeFileObserverIntegration) this.first, (IScopes) this.second, (SentryOptions) this.third, (String) this.fourth);
                break;
            default:
                // Forwards the window, its callback, a runnable and the build info to the
                // listener's static helper.
                FirstDrawDoneListener.b((Window) this.first, (Window.Callback) this.second, (Runnable) this.third, (BuildInfoProvider) this.fourth);
                break;
        }
    }

    /**
     * Looks up the backend named in the transport context. When the backend is found, it hands a
     * send task for the decorated event to the dispatcher's executor. On each path the error
     * callback is completed: with null once the send is scheduled, not sent, and with an exception
     * otherwise.
     */
    private final void sendEvent() {
        TransportDispatcher transportDispatcher = (TransportDispatcher) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        String str = transportContext.backendName;
        ErrorCallback2 errorCallback2 = (ErrorCallback2) this.third;
        EncodedEvent encodedEvent = (EncodedEvent) this.fourth;
        transportDispatcher.getClass();
        Logger logger = TransportDispatcher.LOGGER;
        try {
            TransportBackend backend = transportDispatcher.backendRegistry.get(str);
            // An unregistered backend name is logged and reported as an IllegalArgumentException,
            // and nothing is scheduled.
            if (backend == null) {
                String str2 = "Transport backend '" + str + "' is not registered";
                logger.warning(str2);
                errorCallback2.complete(new IllegalArgumentException(str2));
                return;
            }
            transportDispatcher.executor.execute(new SendTask(transportDispatcher, transportContext, ((EventEncoder) backend).decorate(encodedEvent), (byte) 2));
            errorCallback2.complete(null);
        } catch (Exception e2) {
            logger.warning("Error scheduling event " + e2.getMessage());
            errorCallback2.complete(e2);
        }
    }
}
