/*
 * Owns the process's single fraud-prevention service and its activation flag. initialize resolves
 * three dependencies and starts a permissions task whose callback calls activate. activate runs on
 * a private coroutine scope under a mutex, so overlapping calls run one at a time. The first call
 * builds the service, with a ResultDispatcher that routes results to onResult; later calls reuse
 * that service. deactivate stops the service but keeps the instance, so the next activate takes
 * the reuse path.
 */
package com.misavel.prevention

import com.misavel.prevention.mobile.kit.KfpActivateResult
import com.misavel.prevention.mobile.kit.KfpService
import com.misavel.prevention.mobile.kit.results.KfpResult
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import unnamed.DiContainer
import unnamed.DispatcherHolder
import unnamed.JobFactory
import unnamed.Scope3
import unnamed.ScopeName

object KfpManager2 {
    private val logLevel = LogLevel.VERBOSE
    private val scope = CoroutineScope(JobFactory.newJob() + DispatcherHolder.dispatcher)
    /**
     * Held for the whole body of each activate coroutine, so a second call never sees a half-built
     * service.
     */
    private val job = Mutex()

    private var activated = false

    private var service: FraudPreventionService? = null

    /**
     * Assigned only when activate builds a new service, and before the service is constructed, so
     * onResult can use it once results arrive.
     */
    private lateinit var kfpResultManager: ResultDispatcher
    /**
     * Starts from activated (false); setActivated writes both, so observers stay in step with the
     * flag.
     */
    private val activationState = MutableStateFlow(activated)

    // Resolves the startup dependencies and runs the permissions task; its callback activates the SDK
    // and analyzes the environment
    fun initialize() {
        // The casts throw to the caller if the root scope or a resolved object has another type,
        // and nothing is started then.
        val httpClient = (DiModules.instance.getKoin().registry.rootScope as Scope3)
            .get(HttpClient::class, null, ScopeName("main")) as HttpClient
        val defaultComponent = (DiModules.instance.getKoin().registry.rootScope as Scope3)
            .get(DefaultComponent::class, null, ScopeName("default")) as DefaultComponent
        val startupComponent = (DiModules.instance.getKoin().registry.rootScope as Scope3)
            .get(StartupComponent::class, null, null) as StartupComponent
        RequestPermissionsTask(httpClient, defaultComponent, startupComponent) {
            // activate returns at once, so the environment analysis runs later, on the scope's
            // coroutine.
            activate(onComplete = { result -> result.kfpService.analyzeEnvironment() })
        }.start()
    }


    fun deactivate(): KfpResult.DeactivateResult {
        val result: KfpResult.DeactivateResult = when {
            // A missing service or a cleared flag each count as not activated, matching
            // isActivated.
            service == null || !activated -> KfpResult.DeactivateResult.KfpNotActivated
            else -> {
                val fraudPreventionService = service!!
                fraudPreventionService.stop()

                // The instance is kept, so a later activate takes the reuse branch, which does not
                // call initialize again.
                setActivated(false)

                KfpResult.DeactivateResult.Success
            }
        }

        return result
    }

    fun getKfpService(): KfpService? = service

    fun observeActivation(): StateFlow<Boolean> = activationState.asStateFlow()

    fun isActivated(): Boolean = service != null && activated

    /**
     * A null scheduler is ignored, and nothing happens while no service exists.
     */
    fun reportResult(psService: Scheduler?) {
        if (psService != null) {
            service?.getSchedulerHolder()?.update(psService)
        }
    }

    private fun setActivated(g: Boolean) {
        activated = g
        activationState.value = g
    }

    @Suppress("LongParameterList")
    fun activate(
        scheduler: Scheduler? = null,
        activateMainLoop: Boolean = true,
        psService: DiContainer? = null,
        onComplete: ((KfpActivateResult) -> Unit)? = null,
        onKfpReady: ((FraudPreventionService) -> Unit)? = null
    ) {
        // Do initialization asynchronous
        scope.launch {
            // lock suspends until an earlier activate finishes; the finally block releases it on
            // every exit, return@launch included.
            job.lock()

            try {
                // Reuse path: onComplete gets a result without warnings, and it runs before
                // onKfpReady.
                service?.let {
                    // Pass the scheduler to the running service
                    reportResult(psService = scheduler)

                    // Mark framework as activated
                    setActivated(true)

                    it.refreshPreferences()

                    onComplete?.invoke(KfpActivateResult(it))

                    onKfpReady?.invoke(it)
                    return@launch
                }

                val warnings = mutableSetOf<KfpResult>()
                val callback: (KfpResult) -> Unit = { result ->
                    onResult(
                        onComplete = onComplete,
                        warnings = warnings,
                        result = result
                    )
                }
                kfpResultManager = ResultDispatcher(onKfpResult = callback)

                // Constructor and initialize are timed separately; for example, 12ms and 30ms are
                // logged as sum = 42ms.
                val initTime = TimeSource.Monotonic.markNow()
                service = FraudPreventionService(
                    scheduler = scheduler ?: SchedulerProvider.createDefault(),
                    activateMainLoop = activateMainLoop,
                    logLevel = logLevel,
                    resultDispatcher = kfpResultManager,
                    psService = psService
                )
                val timeInit = initTime.elapsedNow()

                // Start service
                val timeActivateStart = TimeSource.Monotonic.markNow()
                // onComplete is not called on this path; it fires from onResult when the service
                // dispatches ActivateComplete.
                service?.initialize()
                val timeActivate = timeActivateStart.elapsedNow()

                LogUtils.logError(
                    loggable = this@launch,
                    msg = ">> timeInit=$timeInit, timeActivate=$timeActivate, sum = ${timeInit + timeActivate}",
                    tag = "INIT"
                )

                // onKfpReady runs before the flag is set, so isActivated is still false inside it
                // on this path.
                service?.let {
                    onKfpReady?.invoke(it)
                }

                // Mark framework as activated
                setActivated(true)
            } catch (e: Throwable) {
                // The first SDK state exception in the cause chain supplies the message
                var errorMessage = e.message
                // The walk starts at e.cause, so e itself is never checked; with no match,
                // e.message is kept.
                var cause = e.cause
                while (cause != null) {
                    if (cause is SdkStateException) {
                        errorMessage = when (cause) {
                            is AppContextNullException -> {
                                "${cause.message} This may not be a default process."
                            }

                            is InvalidContextException -> {
                                cause.message
                            }
                        }
                        break
                    }
                    cause = cause.cause
                }

                // If initialize threw, the instance exists but activated stays false, and the next
                // activate reuses it.
                if (service == null) {
                    LogUtils.logWarning(
                        loggable = this@launch,
                        msg = "KFP Service instance was not created! $errorMessage"
                    )
                } else {
                    LogUtils.logWarning(
                        loggable = this@launch,
                        msg = "Activate error",
                        e = e
                    )
                }
            } finally {
                job.unlock()
            }
        }
    }

    private fun onResult(
        onComplete: ((KfpActivateResult) -> Unit)?,
        warnings: MutableSet<KfpResult>,
        result: KfpResult
    ) {
        when (result) {
            is KfpResult.ActivateComplete -> {
                // onComplete receives the live warnings set, so warnings that arrive later still
                // land in it.
                onComplete?.invoke(KfpActivateResult(result.kfpService, warnings))

                // Send the idle event with the service's activity tracker
                kfpResultManager.send(IdleEvent.instance, (result.kfpService as FraudPreventionService).getActivityTracker())
            }
            is KfpResult.KfpWarning -> {
                // Set semantics drop a warning equal to one already recorded.
                warnings.add(result)
            }
        }
    }

}
