package unnamed

import ru.renritec.app.ui.view.ProjectInfoView

/**
 * Sends a feed request for the id of the feed response shown in this view; does nothing when there is no id.
 */
internal suspend fun ProjectInfoView.loadProjectInfoFeed() {
    // Returns without emitting if feedItem, its feed response or the id is null.
    val videoId = feedItem?.getFeedResponse()?.getId() ?: return
    val mediator = ProjectInfoView.interactionMediatorOf(this)
    (mediator as InteractionMediatorImpl).events.emit(FeedRequest(videoId))
}
