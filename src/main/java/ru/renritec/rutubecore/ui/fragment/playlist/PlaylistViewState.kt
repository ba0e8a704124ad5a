/*
 * Holds one immutable snapshot of the playlist screen: header text and counts, author and
 * subscription details, error texts, loading and refresh flags, and download options. Every field
 * has a default, so a bare constructor gives a screen with header, videos, description and error
 * blocks hidden and the subscription state LOADING.
 */
package ru.renritec.rutubecore.ui.fragment.playlist

import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState
import ru.renritec.uikit.main.view.button.DownloadPlaylistButtonState

/**
 * As a data class, two instances are equal when every field matches, so a StateFlow holding this
 * state does not emit again for a copy that changes nothing.
 */
data class PlaylistViewState(
    val title: String = "",

    val thumbnailUrl: String = "",
    val videoCount: Int = 0,
    val description: String = "",
    val descriptionExpanded: Boolean = false,
    val descriptionIsVisible: Boolean = false,
    val subscribeBlockVisibility: Boolean = false,
    val authorId: Long = 0,
    val isOfficial: Boolean = false,
    val authorName: String = "",
    val authorThumbnail: String = "",
    val subscribableState: SubscribableState = SubscribableState.LOADING,
    val subscriptionType: SubscriptionType = SubscriptionType.MARKERS,
    val subscribersCount: Long = 0,
    val collapseBtnVisibility: Boolean = false,
    val headerIsVisible: Boolean = false,
    val isHeaderScrolling: Boolean = true,
    val videosContainerIsVisible: Boolean = false,

    val errorIsVisible: Boolean = false,
    val errorTitle: String = "",
    val errorSubtitle: String = "",
    val errorIconIsVisible: Boolean = true,
    val loading: Boolean = false,
    val isRefreshing: Boolean = false,
    val playListId: String? = null,
    val isFavoritePlaylist: Boolean = false,

    val downloadPlaylistButtonState: DownloadPlaylistButtonState = DownloadPlaylistButtonState.Download(false),
    val isAllowedOffline: Boolean = false,
    val isOwnChannel: Boolean = false,

    val isDownloadPlaylistButtonVisible: Boolean = true,
)
