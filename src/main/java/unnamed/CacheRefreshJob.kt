/*
 * Re-runs itself in a chain. It reads a license key, applies it to the context and calls
 * ArrayUtils.delay with the session inactive lifetime, or 3600000 ms when none is set. It then
 * launches a fresh CacheRefreshJob on the scheduler scope. A missing key or any throw ends the
 * chain.
 */
package unnamed

import android.content.Context

class CacheRefreshJob(
    private val ctx: Context
) {
    suspend fun run() {
        val context = ctx
        try {
            val licenseKey = (CacheRefreshScheduler.keyReader.value as LicenseKeyReader).readKey()
                ?: return

            ContextConfigurator.applyKey(context, licenseKey)

            val timeoutMs = SettingsHolder.settings?.sessionInactiveLifetime ?: 3600000L

            ArrayUtils.delay(timeoutMs)
        } catch (_: Throwable) {
            return
        }

        // Schedules the next run of this job.
        CacheRefreshScheduler.job = try {
            CoroutineLauncher.launch(
                scope = CacheRefreshScheduler.scope,
                block = CacheRefreshJob(context)
            )
        } catch (_: Throwable) {
            return
        }
    }
}
