/*
 * A WorkManager worker that, when no session exists and nothing has launched, reads a license key
 * and boot parameters and runs the SDK launch on the main thread. Otherwise, while the app is in
 * the background with a resume pending, it starts a cache refresh and keeps the worker alive by
 * polling until the resume clears or a lifetime expires. Every path, including a thrown exception,
 * returns success.
 */
package vigo.sdk

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BootParamsLoader
import unnamed.CacheRefreshJob
import unnamed.DebugFlags
import unnamed.LaunchScopes
import unnamed.LaunchWorkerCoroutine
import unnamed.LicenseKeyReader
import unnamed.Telephony
import unnamed.TvUiHelpers

class BackgroundLaunchWorker(
    val context: Context,
    val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return runCatching {
            if (Telephony.session == null && !VigoLifecycleObserver.launched) {
                // A missing license key or missing boot parameters ends the work with success
                // instead of launching.
                val licenseKey = LicenseKeyReader(context).readLicenseKey() ?: return Result.success()
                val bootParams = BootParamsLoader(context.getSharedPreferences("vigo_prefs", Context.MODE_PRIVATE)).load()
                    ?: return Result.success()
                // The launch runs on the main dispatcher, and the worker suspends until it
                // completes.
                withContext(Dispatchers.Main, LaunchWorkerCoroutine(this@BackgroundLaunchWorker, bootParams, licenseKey, null))
                return Result.success()
            }
            if (VigoLifecycleObserver.inForeground || !VigoLifecycleObserver.pendingResume) {
                if (DebugFlags.enabled) {
                    Log.d(DebugFlags.tag, "Vigo SDK is in foreground mode")
                }
                return Result.success()
            }
            // If VigoGlobals.context is null, the !! throws and the catch returns success without
            // waiting.
            LaunchScopes.backgroundJob = LaunchScopes.scope.launch(block = CacheRefreshJob(VigoGlobals.context!!, null))
            // Without a maxLifetimeMills input, the limit is 300000 ms, which is five minutes.
            val timeoutMs = workerParams.inputData.getLong("maxLifetimeMills", 300000L)
            val endit = System.currentTimeMillis() + timeoutMs

            // Keep the worker alive while a resume is pending, up to the configured lifetime
            while (VigoLifecycleObserver.pendingResume && System.currentTimeMillis() < endit) {
                // Polling every 500 ms means the loop may end up to half a second after the resume
                // clears.
                delay(500L)
            }
            // Runs after either exit from the loop: the resume cleared or time ran out.
            TvUiHelpers.releaseResources()
            Result.success()
        }.getOrElse {
            Result.success()
        }
    }
}
