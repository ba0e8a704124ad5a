/*
 * Builds a no-op PlaylistPlayerFeedPresenter for callers that need one without a backing playlist.
 * The selection flow starts at "-1" and there is no parent screen slug. Both presenter lookups
 * return null, and the click and select calls do nothing.
 */
package ru.renritec.rutubecore.ui.fragment.video.playlist

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.network.tab.main.PlaylistVideosTabLoader

internal fun PlaylistPlayerFeedPresenterStub(): PlaylistPlayerFeedPresenter {
    return object : PlaylistPlayerFeedPresenter {
        /**
         * Each stub gets its own flow, so collectors see "-1" unless something assigns the flow's
         * value directly; selectView leaves it alone.
         */
        override val selectionViewId: MutableStateFlow<String> = MutableStateFlow("-1")
        override val parentScreenSlug: String? = null
        override val sourceFrom: SourceFrom.Player.Playlist get() = SourceFrom.Player.Playlist
        override fun getOrCreatePresenter(
            position: Int,
            loader: PlaylistVideosTabLoader,
        ): Nothing? = null

        override fun onResourceClick(resourceClickInfo: ResourceClickInfo) {
        }

        override fun providePresenter(position: Int): Nothing? = null
        override fun selectView(id: String) {
        }

        // The stub has no playlist: always empty, assignments are ignored
        override var playlistUrl: String
            get() = ""
            set(url) {
            }
    }
}
