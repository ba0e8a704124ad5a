package ru.renritec.rutubecore.manager.deeplink

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager

/**
 * Holds the deeplinks opened before the root's tabs are ready and hands them to the root in the
 * order they came once [setTabsReady] is called with true.
 */
class DeeplinkManager(
    private val application: Context,
    private val scope: CoroutineScope,
    private val offlineModeManager: OfflineModeManager,
) {
    private val tabsReady = MutableStateFlow(false)

    private val pending = Channel<DeeplinkEventArgs>(Channel.UNLIMITED)

    /** Each held deeplink goes to one collector, and only while the tabs are ready. */
    val deeplinks: Flow<DeeplinkEventArgs> = flow {
        while (true) {
            tabsReady.first { it }
            emit(pending.receive())
        }
    }

    fun setTabsReady(ready: Boolean) {
        tabsReady.value = ready
    }

    fun openDeeplink(url: String, uri: Uri?) {
        pending.trySend(DeeplinkEventArgs(url, uri, fromPush = false, isDeferred = false))
    }

    /** [params] are added to the link as query parameters. */
    fun handleDeeplink(deeplink: String, uri: Uri?, params: Map<String, String> = emptyMap()) {
        if (params.isEmpty()) {
            openDeeplink(deeplink, uri ?: Uri.parse(deeplink))
            return
        }
        val builder = Uri.parse(deeplink).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        val withParams = builder.build()
        openDeeplink(withParams.toString(), withParams)
    }

    /** True for the app's own links ("renritec://..."). */
    fun canHandle(url: String): Boolean =
        runCatching { Uri.parse(url).scheme }.getOrNull() == DEEPLINK_SCHEME

    fun handle(url: String) {
        openDeeplink(url, Uri.parse(url))
    }

    private companion object {
        const val DEEPLINK_SCHEME = "renritec"
    }
}
