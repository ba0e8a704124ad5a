/*
 * Defines the contract for playlist analytics, which callers feed with the item list, the current
 * video and playlist ids, and scroll positions, and which they can reset. The two id callbacks
 * store their values in shared mutable properties that implementations can read when tracking
 * scroll. STUB is a do-nothing implementation.
 */
package ru.renritec.multiplatform.shared.video.playlist.analytics

import kotlinx.collections.immutable.ImmutableList
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState

/**
 * Фича для трекинга аналитики плейлиста.
 */
abstract class PlaylistFeatureTracker {
    /**
     * Установка списка плейлиста.
     */
    abstract fun setItems(items: ImmutableList<PlaylistState.PlaylistVideo>)

    /**
     * Установка id текущего видео.
     */
    open fun onCurrentVideoIdChanged(currentVideoId: String?) {
        // An override that does not call super leaves currentVideoId unchanged.
        this.currentVideoId = currentVideoId
    }

    /**
     * Установка id текущего плейлиста.
     */
    open fun onCurrentPlaylistIdChanged(currentPlaylistId: String?) {
        this.currentPlaylistId = currentPlaylistId
    }

    /**
     * Колбэк изменения скролла списка.
     */
    abstract suspend fun trackScroll(
        firstVisibleIndex: Int?,
        lastVisibleIndex: Int?,
        isScrolling: Boolean,
    )

    abstract fun reset()

    var currentVideoId: String? = null
    var currentPlaylistId: String? = null

    companion object {
        /**
         * A shared singleton: setItems, trackScroll and reset do nothing, but the inherited id
         * callbacks still record the ids.
         */
        val STUB: PlaylistFeatureTracker = object : PlaylistFeatureTracker() {
            override fun setItems(items: ImmutableList<PlaylistState.PlaylistVideo>) = Unit
            override suspend fun trackScroll(
                firstVisibleIndex: Int?,
                lastVisibleIndex: Int?,
                isScrolling: Boolean
            ) = Unit

            override fun reset() = Unit
        }
    }
}
