/*
 * Reports whether a VPN is active and relays the outcome through a stored result callback. The
 * first InitAction initializes the handler and keeps its callback. A refresh then runs the config,
 * region and activation checks and sends the status once, while foreground lifecycle events resend
 * it only when the VPN state has changed. Packet ids given to trackPacket go to commandSink along
 * with the VPN flag, and the matching delivery result later comes back as a ResultEvent. Three
 * atomic flags stop initialization, the Init result and the first send from happening twice.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.KfpResult;
import com.misavel.prevention.mobile.kit.results.VpnConnectionResult;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.Objects2;
import unnamed.OneArgFunction;
import kotlin.Unit;

public final class VpnConnectionHandler extends VpnControllerBase {
    public final NetworkTransportChecker vpnDetector;
    public final BaseEvent2 dispatcher;
    public final CommonEventState reporter;
    public final ControllerBase commandSink;
    public final ResultSink settings;

    /**
     * Counters of packets sent by trackPacket that are not yet confirmed delivered, matched
     * against each result's header counter.
     */
    public final Set<Integer> pendingPacketIds;
    public final AtomicBoolean initialized;
    public final AtomicBoolean initRequested;
    public final AtomicBoolean sent;

    /**
     * Last VPN state seen, set in initialize and whenever refreshVpnState sees a change;
     * trackPacket sends this cached value without querying again.
     */
    public boolean vpnActive;
    /**
     * Every result except Init and ResendAfterNetworkError clears this callback after calling it,
     * so later results reach no callback.
     */
    public OneArgFunction pendingCallback;

    public VpnConnectionHandler(
        NetworkTransportChecker vpnDetector,
        BaseEvent2 dispatcher,
        CommonEventState reporter,
        ControllerBase commandSink,
        ActionHandler actionHandler,
        ResultSink settings,
        DefaultScope scope,
        PreferencesController prefs
    ) {
        super(actionHandler, scope, prefs);
        vpnDetector.getClass();
        dispatcher.getClass();
        reporter.getClass();
        commandSink.getClass();
        actionHandler.getClass();
        settings.getClass();
        scope.getClass();
        prefs.getClass();
        this.vpnDetector = vpnDetector;
        this.dispatcher = dispatcher;
        this.reporter = reporter;
        this.commandSink = commandSink;
        this.settings = settings;

        this.pendingPacketIds = new LinkedHashSet();
        this.initialized = new AtomicBoolean(false);
        this.initRequested = new AtomicBoolean(false);
        this.sent = new AtomicBoolean(false);
    }

    private final void handleKfpResult(KfpResult result) {
        if (result instanceof KfpResult.PacketDelivered) {
            // A delivered packet is removed from the set, so a second delivery report for the same
            // counter dispatches nothing.
            if (pendingPacketIds.remove(((KfpResult.PacketDelivered) result).getPacket().getHeaders().getCounter())) {
                dispatchResult$default(this, VpnConnectionResult.Success.INSTANCE, false, 2, null);
            }

        } else if (result instanceof KfpResult.PacketNotDelivered) {
            // A failed delivery leaves the id tracked and keeps the callback, so a later delivery
            // report for the same packet can still produce Success.
            if (this.pendingPacketIds.contains(((KfpResult.PacketNotDelivered) result).getPacket().getHeaders().getCounter())) {
                dispatchResult(VpnConnectionResult.ResendAfterNetworkError.INSTANCE, false);
            }
        }
    }

    private final boolean isBlocked() {
        // isBadRegion is compared with true, so a null answer counts as not a bad region.
        return !isStarted() || !getConfig().getVpnEventEnabled() || Objects2.areEqual(getPreferences().isBadRegion(), true) || getPreferences().isDeactivated();
    }

    @Override
    public Object onRefresh(Continuation continuation) {
        if (!getConfig().getVpnEventEnabled()) {
            dispatchResult$default(this, VpnConnectionResult.DisabledInConfig.INSTANCE, false, 2, null);
            return Unit.INSTANCE;
        }
        // Init is sent once per handler and does not clear the callback, so the checks below can
        // still report to it.
        if (this.initRequested.compareAndSet(false, true)) {
            dispatchResult(VpnConnectionResult.Init.INSTANCE, false);
        }
        if (Objects2.areEqual(getPreferences().isBadRegion(), true)) {
            dispatchResult$default(this, VpnConnectionResult.BadRegion.INSTANCE, false, 2, null);
            return Unit.INSTANCE;
        }
        if (getPreferences().isDeactivated()) {
            dispatchResult$default(this, VpnConnectionResult.KfpNotActivated.INSTANCE, false, 2, null);
            return Unit.INSTANCE;
        }
        // Only the first refresh that passes every check sends the status; later refreshes report
        // AlreadySent.
        if (this.sent.compareAndSet(false, true)) {
            dispatchResult$default(this, VpnConnectionResult.Sent.INSTANCE, false, 2, null);
            sendStatus();
        } else {
            dispatchResult$default(this, VpnConnectionResult.AlreadySent.INSTANCE, false, 2, null);
        }
        return Unit.INSTANCE;
    }

    public final void refreshVpnState() {
        if (isBlocked()) {
            return;
        }
        boolean active = isVpnActive();
        // The status is resent only on an actual change, for example false to true when a VPN
        // comes up while the app is in the foreground.
        if (active != vpnActive) {
            vpnActive = active;
            sendStatus();
        }
    }

    public final boolean isVpnActive() {
        return this.vpnDetector.isVpnActive();
    }

    public final void sendStatus() {
        send(StartAction.instance, reporter);
    }

    private final void initialize(OneArgFunction callback) {
        // Runs once; a repeated InitAction gets AlreadyInit on its own callback right away, and
        // that callback is not stored.
        if (this.initialized.compareAndSet(false, true)) {
            this.vpnActive = isVpnActive();
            this.pendingCallback = callback;
            send(ReadySignal.INSTANCE, this.settings);
            send(EmptyState.instance, this.dispatcher);
            start();
        } else if (callback != null) {
            callback.invoke(VpnConnectionResult.AlreadyInit.INSTANCE);
        }
    }

    @Override
    public Object handleMessage(Event event, Actor sender, Continuation c) {
        if (event instanceof VpnControllerBase.InitAction) {
            initialize(((VpnControllerBase.InitAction) event).getResultCallback());
        } else if (event instanceof SessionContext) {
            onLifecycle(((SessionContext) event).getStore());
        } else if (event instanceof PacketIdMessage) {
            trackPacket(((PacketIdMessage) event).getPacketId());
        } else if (event instanceof ResultEvent) {
            handleKfpResult(((ResultEvent) event).getResult());
        } else {
            Object obj = super.handleMessage(event, sender, c);
            // Events not handled here go to the base class; a suspended marker is returned as is
            // so the coroutine can resume.
            return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }

    public final void dispatchResult(VpnConnectionResult result, boolean consume) {
        OneArgFunction callback = this.pendingCallback;
        if (callback != null) {
            callback.invoke(result);
        }
        if (consume) {
            this.pendingCallback = null;
        }
    }

    public static void dispatchResult$default(VpnConnectionHandler resultHandler,
                                              VpnConnectionResult result,
                                              boolean consume,
                                              int flags,
                                              Object ignored) {
        // Bit 2 of flags forces consume to true, so every call through here clears the callback;
        // for example, flags 2 with consume false still clears it.
        resultHandler.dispatchResult(result, (flags & 2) != 0 ? true : consume);
    }

    private final void onLifecycle(AppState state) {
        switch (state) {
            case FOREGROUND:
                refreshVpnState();
                break;

            default:
                break;
        }
    }

    public final void trackPacket(int packetId) {
        this.pendingPacketIds.add(packetId);
        // The id is recorded before sending, so a result that arrives for it is recognized.
        send(new ResultEvent2(new VpnEvent(this.vpnActive, packetId, this.getCommonParameters())), commandSink);
    }
}
