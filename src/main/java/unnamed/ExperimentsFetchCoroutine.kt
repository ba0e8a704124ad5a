/*
 * Fetches experiments, choosing the token by isFromInit: the connectivity access token during
 * init, otherwise the value from manager.settings.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.common.experiments.manager.data.ExperimentsManager
import ru.renritec.common.experiments.manager.data.FetchExperimentsCoroutine

class ExperimentsFetchCoroutine(
    private val manager: ExperimentsManager,
    private val cid: String,
    private val appVersion: String,
    private val osVersion: String,
    private val deviceType: String,
    private val isFromInit: Boolean,
) {
    suspend fun run(): Any? {
        val token = when {
            isFromInit -> manager.connectivity.getAccessToken()
            else -> manager.settings.invoke()
        }
        // Only the network fetch moves to Dispatchers.IO; the token is obtained first on the
        // caller's context and passed in.
        return withContext(Dispatchers.IO) {
            FetchExperimentsCoroutine(
                manager.api, cid, appVersion, osVersion, deviceType, token,
            ).run()
        }
    }
}
