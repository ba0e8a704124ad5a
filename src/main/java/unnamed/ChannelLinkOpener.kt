/*
 * Closes the project info screen through the shared event stream, then rewrites the channel's web
 * link into an API showcase path and routes there.
 */
package unnamed

import android.net.Uri

import ru.renritec.app.ui.view.ProjectInfoView
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.ProjectInfoClosed
import ru.renritec.rutubecore.manager.deeplink.removeLastSlash
import ru.renritec.showcase.data.model.channel.RtChannelResponse

class ChannelLinkOpener(
    private val view: ProjectInfoView,
    private val channel: RtChannelResponse,
) {
    suspend fun open() {
        // The view's static accessors; the mediator bound in the container is SharedEventState.
        (ProjectInfoView.interactionMediatorOf(view) as SharedEventState).events.emit(ProjectInfoClosed)
        val router = ProjectInfoView.routerOf(view)
        val channelUri = Uri.parse(channel.link)
        val channelLink = channelUri.buildUpon().clearQuery().scheme("https").path("api" + channelUri.path).build().toString()
        val path = channelLink.removeLastSlash()
        // replaceFirst changes only the first /channel, so /api/channel/42 becomes
        // /api/video/person/42.
        router.toShowcase(path.replaceFirst("/channel", "/video/person"))
    }
}
