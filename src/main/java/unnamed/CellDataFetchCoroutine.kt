/*
 * Hands a config load request, with its roaming, network-code and background flags, to
 * RemoteConfigLoader.loadDefaultConfig in one suspending call.
 */
package unnamed

import android.content.Context

object CellDataFetchCoroutine {
    suspend fun loadConfig(
        context: Context,
        svcid: String,
        content: ContentCategory,
        isRoaming: Boolean,
        cellMccMnc: String,
        simMccMnc: String,
        cidProvider: NoArgAction,
        isBackgroundMode: Boolean
    ) {
        // Every argument passes through unchanged and in the same order.
        RemoteConfigLoader.loadDefaultConfig(
            context, svcid, content, isRoaming,
            cellMccMnc, simMccMnc, cidProvider, isBackgroundMode
        )
    }
}
