/*
 * Runs a background launch job. It gets the session manager for the boot params' cid and records
 * an event under the license key. While ConfigManager is not yet initialized, it sets the base URL
 * and debug flag, configures SdkSession and starts location tracking, then starts the session. A
 * Throwable in either setup block sets ConfigManager.initialized to true, so a failure in the
 * first block skips the second. The job then polls until the app is in the foreground or its
 * lifetime ends, releases UI resources and starts a DelayedTask thread.
 */
package unnamed

import vigo.sdk.BackgroundLaunchWorker
import vigo.sdk.VigoLifecycleObserver

internal class LaunchWorkerCoroutine(
    private val worker: BackgroundLaunchWorker,
    private val bootParams: BootParams,
    private val licenseKey: String
) : SuspendFunction0<Unit> {

    override suspend fun invoke() {
        val context = worker.applicationContext
        val sessionManager = SessionManager3.getInstance(context, bootParams.cid)
        try {
            if (!ConfigManager.initialized) {
                ConfigManager.loaded = true
                if (sessionManager.contextRef.get() != null) {
                    sessionManager.contextRef.get()!!.filesDir
                    val test = ConfigManager.loaded
                    DebugFlags.enabled = test
                }
            }
        } catch (t: Throwable) {
            ConfigManager.initialized = true
            t.message
            DebugFlags.enabled
        }
        sessionManager.recordEvent(licenseKey)
        val customFields = bootParams.customFields
        val session = SdkSession(licenseKey, customFields)
        try {
            if (!ConfigManager.initialized) {
                AnimationSpecs2.baseUrl = bootParams.url
                ConfigManager.loaded = bootParams.debugEnabled
                // If the context reference has been cleared, this throws and the catch below marks
                // ConfigManager as initialized.
                sessionManager.contextRef.get()!!.filesDir
                val test = ConfigManager.loaded
                DebugFlags.enabled = test

                val app = sessionManager.contextRef.get()
                SdkSession.configure(app, sessionManager.cid, licenseKey, true)
                if (app != null) {
                    LocationTracker.start(app)
                }
            }
        } catch (t: Throwable) {
            ConfigManager.initialized = true
            t.message
            DebugFlags.enabled
        }
        session.isReady = true
        session.start()
        // The default is 300,000 ms, so the loop below checks the lifecycle flag about 600 times
        // at most.
        val lifetimeMs = worker.inputData.getLong("maxLifetimeMills", 5 * 60_000L)
        DebugFlags.enabled
        val deadline = System.currentTimeMillis() + lifetimeMs
        // Wait until the app comes to the foreground or the lifetime runs out.
        while (!VigoLifecycleObserver.b && System.currentTimeMillis() < deadline) {
            VigoLifecycleObserver.b
            DebugFlags.enabled
            DelayHelper.awaitMillis(500L)
        }
        CoroutineScopeHolder.instance
        TvUiHelpers.releaseResources()
        DebugFlags.enabled
        Thread(DelayedTask(2)).start()
    }
}
