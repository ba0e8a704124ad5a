/*
 * Runs the application signature report as an actor. An InitRequest stores a result callback and
 * starts the timed base. Each refresh checks config, region and activation before requesting a
 * send once. Each PacketIdMessage builds an AppSignatureEvent from the repository's certificate
 * list and sends it to the sink. Packet counters stay in pendingPacketIds until a delivery result
 * arrives, which becomes Success or a resend notice. Every status goes to the stored callback;
 * most notices clear it afterwards, so the caller normally gets one final result.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.AppSignatureResult;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.jh6;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.lk0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class AppSignatureRequester extends TimedBase {
    public final CommonEventState settings;
    public final ControllerBase sink;
    public final CertificateData repository;
    public final ResultSink dispatcher;
    /**
     * Insertion-ordered ids of packets sent but not yet confirmed delivered.
     */
    public final Set pendingPacketIds;
    public final lk0 initFlag;
    public final lk0 initRequestedFlag;
    public final lk0 sentFlag;
    public List appSignatureInfo;
    /**
     * Receives status results; set only by the first initialize and cleared after a clearing
     * notice.
     */
    public Function1 resultCallback;

    public AppSignatureRequester(CommonEventState settings, ControllerBase sink,
            ActionHandler eventBus, CertificateData repository,
            ResultSink dispatcher, DefaultScope scope,
            PreferencesController preferences) {
        super(eventBus, scope, preferences);
        settings.getClass();
        sink.getClass();
        eventBus.getClass();
        repository.getClass();
        dispatcher.getClass();
        scope.getClass();
        preferences.getClass();
        this.settings = settings;
        this.sink = sink;
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.pendingPacketIds = new LinkedHashSet<>();
        this.initFlag = new lk0(false);
        this.initRequestedFlag = new lk0(false);
        this.sentFlag = new lk0(false);
    }

    /**
     * Success is reported only while the delivered counter is still pending, so a repeated
     * delivery for the same packet is ignored. A failed delivery keeps the id pending and keeps
     * the callback, so a later delivery can still report Success.
     */
    private final void handleDelivery(KfpResult result) {
        if (result instanceof KfpResult.PacketDelivered) {
            if (pendingPacketIds.remove(((KfpResult.PacketDelivered) result).getPacket().getHeaders().getCounter())) {
                notifyResult(this, AppSignatureResult.Success.INSTANCE, false, 2, null);
            }
        } else if ((result instanceof KfpResult.PacketNotDelivered)
                && pendingPacketIds.contains(((KfpResult.PacketNotDelivered) result).getPacket().getHeaders().getCounter())) {
            notifyResult(AppSignatureResult.ResendAfterNetworkError.INSTANCE, false);
        }
    }

    private final void sendRequest() {
        send(StartAction.instance, settings);
    }

    @Override
    public Object onRefresh(Continuation rw) {
        if (getConfig().getApplicationSignatureEventEnabled()) {
            // Only the first refresh reports Init, and passing false keeps the callback for the
            // status that follows in the same call.
            if (initRequestedFlag.a.compareAndSet(0, 1)) {
                notifyResult(AppSignatureResult.Init.INSTANCE, false);
            }
            if (jh6.g(getPreferences().isBadRegion(), Boolean.TRUE)) {
                notifyResult(this, AppSignatureResult.BadRegion.INSTANCE, false, 2, null);
                return Unit.INSTANCE;
            }
            if (getPreferences().isDeactivated()) {
                notifyResult(this, AppSignatureResult.KfpNotActivated.INSTANCE, false, 2, null);
                return Unit.INSTANCE;
            }
            // Example: the first enabled refresh in a good, activated region reports Sent and
            // sends the request; every later one reports AlreadySent.
            if (sentFlag.a.compareAndSet(0, 1)) {
                notifyResult(this, AppSignatureResult.Sent.INSTANCE, false, 2, null);
                sendRequest();
                return Unit.INSTANCE;
            }
            notifyResult(this, AppSignatureResult.AlreadySent.INSTANCE, false, 2, null);
            return Unit.INSTANCE;
        }
        notifyResult(this, AppSignatureResult.DisabledInConfig.INSTANCE, false, 2, null);
        return Unit.INSTANCE;
    }

    private final void initialize(Function1 callback) {
        // A second initialize neither replaces the stored callback nor restarts; it only answers
        // AlreadyInit to its own callback, if one is given.
        if (initFlag.a.compareAndSet(0, 1)) {
            resultCallback = callback;
            send(ReadySignal.INSTANCE, dispatcher);
            start();
            return;
        }
        if (callback != null) {
            callback.invoke(AppSignatureResult.AlreadyInit.INSTANCE);
        }
    }

    /**
     * Bit 2 of the mask forces the clear flag to true; every call through here passes 2, so the
     * callback is dropped after that result.
     */
    public static void notifyResult(AppSignatureRequester requester, AppSignatureResult result, boolean z, int i, Object o1) {
        requester.notifyResult(result, (i & 2) != 0 ? true : z);
    }

    /**
     * The callback is invoked before it is cleared, so it still sees the result when the clear
     * flag is true.
     */
    public final void notifyResult(AppSignatureResult result, boolean z) {
        Function1 callback = resultCallback;
        if (callback != null) {
            callback.invoke(result);
        }
        if (z) {
            resultCallback = null;
        }
    }

    @Override
    public Object handleMessage(Event o1, Actor e, Continuation rw) {
        if (o1 instanceof TimedBase.InitRequest) {
            initialize(((TimedBase.InitRequest) o1).getCallback());
        } else if (o1 instanceof PacketIdMessage) {
            requestSignature(((PacketIdMessage) o1).getPacketId());
        } else {
            if (!(o1 instanceof ResultEvent)) {
                Object o3 = super.handleMessage(o1, e, rw);
                if (o3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return o3;
                }
                return Unit.INSTANCE;
            }
            handleDelivery(((ResultEvent) o1).getResult());
        }
        return Unit.INSTANCE;
    }

    public final void requestSignature(int packetId) {
        // The id is recorded before the repository read, so if that read yields null and the call
        // throws, the id stays pending and nothing is sent.
        pendingPacketIds.add(packetId);
        List list = repository.getExtendedKeyUsage();
        appSignatureInfo = list;
        if (list == null) {
            jh6.I0("appSignatureInfo");
            throw null;
        }
        send(new ResultEvent2(new AppSignatureEvent(list, packetId, getCommonParameters())), sink);
    }
}
