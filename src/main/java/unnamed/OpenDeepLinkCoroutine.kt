package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.first
import ru.renritec.app.ui.fragment.search.start.SearchSource

/** Waits until [deepLinkManager] is ready, then sends an [OpenUrlEvent] for [url]. */
class OpenDeepLinkCoroutine constructor(
    private val deepLinkManager: ContentLoader,
    private val url: String,
    private val source: Uri?,
    private val fromPush: Boolean,
    private val userCommunicationOnboardingId: Int?,
    private val isDeferred: Boolean,
    private val fromScreen: SearchSource?,
) {

    suspend operator fun invoke() {
        // Suspends until readyState emits true and skips false values; if true never comes, the
        // event is never sent.
        deepLinkManager.readyState.first { it }
        val event = OpenUrlEvent(url, fromScreen)
        deepLinkManager.events.send(event)
    }

}

/** The request to open [url], sent by [OpenDeepLinkCoroutine] (written from that caller). */
data class OpenUrlEvent(val url: String, val fromScreen: SearchSource?)
