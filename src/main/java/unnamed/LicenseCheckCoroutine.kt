/*
 * Starts a CidLookupRetry block in the given scope with all the config, context, license, roaming
 * and MCC/MNC values and the CID provider, and returns the launched Job.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LicenseCheckCoroutine(
    private val parsedConfig: TransportTestConfig,
    private val ctx: Context,
    private val licenseKey: String,
    private val isRoaming: Boolean,
    private val cellMccMnc: String,
    private val simMccMnc: String,
    private val cidProvider: NoArgAction<String>,
) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job {
        // launch returns at once while the block runs concurrently. The Job lets the caller cancel
        // or join it.
        return scope.launch(
            block = CidLookupRetry(
                parsedConfig,
                ctx, licenseKey, isRoaming, cellMccMnc, simMccMnc, cidProvider,
            ),
        )
    }
}
