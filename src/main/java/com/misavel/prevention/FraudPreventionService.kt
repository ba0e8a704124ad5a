package com.misavel.prevention

import com.misavel.prevention.mobile.kit.results.KfpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.lk0
import kotlin.time.Duration.Companion.seconds

class FraudPreventionService: KoinComponent {

    companion object {
        private const val TAG = "INIT"
    }

    private var clock = getClock()

    private var startTime: Long = 0

    // Awaited before the startup components are awaited
    private lateinit var baseInitialization: Deferred<*>

    private val configHandler: BaseConfigEventHandler by inject()

    private val messageLogger: MessageLogger by inject()

    private val preferencesController: PreferencesController by inject()

    private val sendDataTask: SendDataTask by inject()

    private val sessionManager: SessionManager3 by inject()

    private val sessionStore: SessionStore by inject()

    private val initFlow: InitFlow by inject()

    private val vpnController: VpnControllerBase by inject()

    private val deviceInfoCollector: DeviceInfoCollector by inject()

    private val networkStateMonitor: NetworkStateMonitor by inject()

    private val locationController: LocationController by inject()

    private val installedApplicationsController: InstalledApplicationsController by inject()

    private val systemPropsController: SystemPropsController by inject()

    private val cpuInfoController: CpuInfoController by inject()

    private val dnsCacheController: DnsCacheController by inject()

    private val eventStorageController: EventStorageController by inject()

    private val inetInfoController: InetInfoController by inject()

    private val architectureController: ArchitectureController by inject()

    private val resultsController: ResultsController by inject()

    //####################### section initialization ###################################################################
    fun initComponentsAtStartup(scope: CoroutineScope, components: List<Deferred<*>>) {
        scope.launch {
            // Must be assigned before this coroutine reaches it, or the lateinit access throws.
            baseInitialization.await()
            components.forEach { it.await() }
            logError("All components were initialized at startup", tag = TAG)
        }
    }

    fun analyzeEnvironment(
        scope: CoroutineScope,
        components: List<Deferred<*>>,
        pending: Set<KfpResult>,
        timeoutFlag: lk0,
        callback: ((KfpResult) -> Unit)?
    ) {
        // Returns at once. If the scope is cancelled, the callback never runs.
        scope.launch {
            // Null when the components did not finish within the time limit
            val result = withTimeoutOrNull(2.seconds) {
                // Awaited one at a time in list order, but the total wait is set by the slowest
                // component. A failed component rethrows here and skips the callback.
                components.forEach { it.await() }
                logError("All components were initialized successfully", tag = TAG)
                logDebug(
                    "analyze full time = " + (clock.a().inWholeMilliseconds - startTime),
                    tag = TAG
                )
            }
            // Null means the 2-second limit ran out. A finished block returns Unit, which is
            // non-null. The timeout cancels only the waiting here, not the components' Deferreds.
            if (result == null) {
                timeoutFlag.b(true)
                logDebug("Not all (${pending.size}) components have been initialized!", tag = TAG)
                pending.forEach {
                    logDebug("for ${it::class.simpleName} time expired", tag = TAG)
                }
            }
            // Success is reported whether or not the components finished in time. A timeout only
            // sets the flag and logs.
            callback?.invoke(KfpResult.AnalyzeEnvironmentResult.Success)
        }
    }

}
