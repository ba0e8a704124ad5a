package screens

import ru.renritec.rutubecore.model.tab.Tab

/*
 * The screens the tabs screen resolves from its url (written from its calls). Screens that carry
 * no value are objects; the others keep what their callers pass.
 */

/**
 * A feed tab: [screenId] is the feed's url, [type]/[id]/[title] the selected tab's, [flag] as the
 * caller passes it.
 */
data class FeedScreen(
    val screenId: String,
    val title: String?,
    val type: Tab.TabType?,
    val id: String?,
    val flag: Boolean,
) : Screen

/** A channel's tabs; [fragmentHash] keeps the screens of different fragments apart. */
data class ChannelScreen(val fragmentHash: Int) : Screen

/** A user's custom playlist. */
data class CustomPlaylistScreen(val playlistId: String?, val isFromChannel: Boolean) : Screen

/** The user's playlists. */
class UserPlaylistsScreen : Screen

object RutsMainScreen : Screen

object ShortsFeedScreen : Screen

object SubscriptionsScreen : Screen

object OwnScreen : Screen

/** The phone's form that links a TV by its code. */
object DeviceLinking : Screen

object PersonalFeedScreen : Screen

object HistoryScreen : Screen

object PersonVideosScreen : Screen

object FuturePlaylistScreen : Screen

object NewMainScreen : Screen

object NotificationsScreen : Screen

object LikedVideosScreen : Screen

object DownloadedVideos : Screen
