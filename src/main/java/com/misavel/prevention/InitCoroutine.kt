/*
 * Runs start-up collection in one pass: two lists, a requirement set and a ResultCollector are
 * created once, and the same five objects go to every delegateCollect call on
 * FraudPreventionService, so each collector adds to shared state instead of returning results.
 * Config events are collected first, an IdleMessage may follow, and the other collectors run in a
 * fixed order. Then the elapsed time is logged, InitCompletionCoroutine is started with the shared
 * state and callback, and the queued pending actions are sent last.
 */
package com.misavel.prevention

import unnamed.ResultCollector
import unnamed.di9
import unnamed.j13
import unnamed.jj8
import unnamed.sje
import unnamed.t84
import unnamed.uo8

/**
 * Extension on j13, which is also passed as the first argument when the completion coroutine is
 * started and as the log source; callback is never called here but handed to
 * InitCompletionCoroutine.
 */
internal fun j13.runInit(service: FraudPreventionService, callback: (Boolean) -> Unit) {
    val actionHandlers: MutableList<ActionHandler> = mutableListOf()
    val pendingActions: MutableList<di9> = mutableListOf()
    // A set, so a requirement added by more than one collector is kept only once.
    val dependencies = mutableSetOf<ReadyRequirement>()
    // One collector shared by all delegates and the completion coroutine, created with false as
    // its constructor argument.
    val collector = ResultCollector(false)

    // Captured before any collector runs, so the duration logged after the last delegate covers
    // the whole sequence of calls.
    val time = jj8.a()
    FraudPreventionService.delegateCollectConfigEvent(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )

    // The idle message goes out after config collection and before the other collectors, and only
    // when the supported check passes; otherwise nothing is sent here.
    if (service.isSupportedOrWithLogsWarning()) {
        service.send(IdleMessage, service.geolocation)
    }

    // The remaining collectors run in this order, each receiving the same lists, set and
    // collector, so later ones see what earlier ones added.
    FraudPreventionService.delegateCollectBiometrics(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectRatDetect(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectAndroidProperties(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectAppSignature(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectApplicationInfo(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectConnectionsEvent(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectDeviceData(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectDeviceRootDetection(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectInstalledApplicationAll(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectInstalledApplicationHashes(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectInstalledApplicationList(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectProcessList(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectScreenShare(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectScreenshot(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectVpnConnection(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectDeviceJailbreak(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectFingerprint(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectTouchIdChanged(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )
    FraudPreventionService.delegateCollectScreenRecording(
        service = service,
        actionHandlers = actionHandlers,
        dependencies = dependencies,
        pendingActions = pendingActions,
        collector = collector,
    )

    // Logged under the INIT tag after the last collector returns.
    LogUtils.logDebug(this, "analyze time init = ${t84.l(sje.a(time))}", tag = "INIT")
    // The completion coroutine gets the handlers, dependencies and collector filled above but not
    // pendingActions, which only the loop below consumes.
    uo8.Q(this, null, null, InitCompletionCoroutine(callback, actionHandlers, service, collector, dependencies, null), 3)

    // Send the actions queued by the collectors above
    pendingActions.forEach {
        // Actions are sent in the order collectors queued them; each entry's d() and f() results
        // are cast to Event and Actor, and a value of another type makes the cast throw.
        service.send(it.d() as Event, it.f() as Actor)
    }
}
