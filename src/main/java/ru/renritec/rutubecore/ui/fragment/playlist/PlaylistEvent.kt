package ru.renritec.rutubecore.ui.fragment.playlist

import ru.renritec.rutubecore.model.feeditems.FeedItem

/**
 * One-off events of the playlist screen (written from their senders, the playlist view models, and
 * their receiver, the playlist fragment's onReceiveEvents): sent through [IPlaylistViewModel.eventsFlow].
 */
sealed class PlaylistEvent

/** The first page of the playlist's videos, with the playlist author's id. */
class PlaylistVideosLoadedEvent(
    val videos: List<FeedItem>,
    val authorId: String,
) : PlaylistEvent()

/** A further page of the playlist's videos. */
class MoreVideosLoadedEvent(
    val videos: List<FeedItem>,
) : PlaylistEvent()

/** The videos list of the author's playlist is to be shown. */
class ShowVideosEvent(
    val authorId: String,
) : PlaylistEvent()

/** The action from [source] needs sign-in first; [playlistId] is the playlist it acts on. */
class ShowAuthDialogEvent(
    val source: AuthDialogSource,
    val playlistId: String,
) : PlaylistEvent()

/** Downloading this playlist is not allowed. */
object DownloadNotAllowedEvent : PlaylistEvent()

/** The playlist screen action that asked for sign-in, repeated after it. */
enum class AuthDialogSource {
    Subscription,
    Downloading,
}
