// The playlist screen's author as a legacy bell-subscribable item; written from its caller PlaylistFragment (the bell submenu).
package ru.renritec.app.ui.fragment.playlist

import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.ISubscribable
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState
import ru.renritec.rutubecore.ui.fragment.playlist.PlaylistViewModel

/**
 * Hands the subscription manager the playlist author's subscription url and ids, and writes the
 * bell type and subscription state it reports back into the view model.
 */
class PlaylistBellSubscribable(private val viewModel: PlaylistViewModel) : ISubscribable {

    override fun setBellState(type: SubscriptionType) {
        viewModel.updateState(viewModel.currentState().copy(subscriptionType = type))
    }

    override fun setState(state: SubscribableState) {
        viewModel.setState(state)
    }

    /** A playlist has no single video, so the id is empty. */
    override fun getVideoId(): String = ""

    override fun getAuthorId(): Int? = viewModel.currentState().authorId.toInt()

    override fun analyticsSourceName(): String = "Playlist"

    override fun getSubscribeUrl(): String = viewModel.subscribeUrl
}
