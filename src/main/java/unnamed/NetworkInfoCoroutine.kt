/*
 * Keeps the parameters of one content CID request. Each invocation builds a fresh
 * ContentCidRequester from them and starts it with CoroutineLauncher.launch in the given context,
 * returning what launch returns.
 */
package unnamed

import android.content.Context

class NetworkInfoCoroutine(
    private val ctx: Context,
    private val svcid: String,
    private val contentType: ContentCategory,
    private val isRoaming: Boolean,
    private val cellMccMnc: String,
    private val simMccMnc: String,
    private val cidProvider: Callback,
    private val isBackgroundMode: Boolean,
) {
    suspend operator fun invoke(scope: j13) = CoroutineLauncher.launch(
        context = scope,
        coroutine = ContentCidRequester(
            ctx = ctx,
            svcid = svcid,
            contentType = contentType,
            isRoaming = isRoaming,
            cellMccMnc = cellMccMnc,
            simMccMnc = simMccMnc,
            cidProvider = cidProvider,
            isBackgroundMode = isBackgroundMode
        )
    )
}
