// Stand-in for the RuStore remote config SDK's sync steps (ru.rustore.sdk:remoteconfig), which Maven Central does
// not serve: fetch from the remote source, keep the result, finish the job (rescheduled after an error).
package ru

import android.app.job.JobParameters
import java.util.concurrent.Callable
import ru.rustore.sdk.remoteconfig.internal.controller.PersistableConfigSyncJobService

internal class ConfigSyncCallable(private val service: PersistableConfigSyncJobService) : Callable<Map<String, String>> {
    override fun call(): Map<String, String> = service.remoteSource.fetch()
}

internal class ConfigSyncAction(
    private val service: PersistableConfigSyncJobService,
    private val params: JobParameters,
) : (Map<String, String>) -> Unit {
    override fun invoke(values: Map<String, String>) {
        service.localStore.saved = values
        service.configStore.values = values
    }
}

internal class ConfigSyncSuccessHandler(
    private val service: PersistableConfigSyncJobService,
    private val params: JobParameters,
) : (Map<String, String>) -> Unit {
    override fun invoke(values: Map<String, String>) {
        if (!service.stopped) service.jobFinished(params, false)
    }
}

internal class ConfigSyncErrorHandler(
    private val service: PersistableConfigSyncJobService,
    private val params: JobParameters,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (!service.stopped) service.jobFinished(params, true)
    }
}
