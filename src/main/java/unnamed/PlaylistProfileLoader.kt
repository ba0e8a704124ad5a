/*
 * Fills a playlist screen's state from the playlist info and its owner's profile, and starts the
 * video feed when the playlist has videos. An authorized user's favourite flag is stored first.
 * Both fetches must succeed, or a general error alert is shown. Each write to the state is a
 * compare-and-set loop that rebuilds the copy from the latest value until it succeeds.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource

class PlaylistProfileLoader(
    private val viewModel: ScreenViewModel,
    private val playlistId: String,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Guests skip the favourite lookup, so the state keeps its current favourite value.
        val isLoggedIn = AuthHolder.isAuthorized(viewModel.auth)
        if (isLoggedIn) {
            // A failed lookup gives null, and the state is then left unchanged.
            val isFavorite = viewModel.favorites.isInFavorites(playlistId).getOrNull()
            if (isFavorite != null) {
                // The bitmask marks the arguments that keep their current values.
                do {
                    // If another writer changed the state between this read and the compareAndSet,
                    // the loop rebuilds the copy from the newer value instead of overwriting it.
                    val oldState = viewModel.state.value
                    val copy = TvPlaylistScreenState.copyWithDefaults(
                        oldState,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        false,
                        false,
                        isFavorite,
                        0,
                        false,
                        false,
                        3839,
                    )
                } while (!viewModel.state.compareAndSet(oldState, copy))
            }
        }
        val repository = viewModel.repository
        // When the playlist fetch fails, getOrNull gives null, the profile fetch is skipped and
        // control ends in the error alert below.
        val playlistInfo = repository.getPlaylistInfo(playlistId).getOrNull()
        val profile = if (playlistInfo == null) {
            null
        } else {
            val userId: String = playlistInfo.userId.toString()
            repository.getProfile(userId).getOrNull()
        }
        val originalState = viewModel.state
        // If either value is null the alert branch runs. A negative videosCount matches neither
        // branch below, so the state stays unchanged and no alert is shown.
        if (playlistInfo != null && profile != null) {
            if (playlistInfo.videosCount == 0) {
                do {
                    val oldState = originalState.value
                    // Missing profile fields fall back as follows: the name becomes an empty
                    // string, the id becomes 0, and a null subscriber count becomes 0.
                    val name = profile.name ?: ""
                    val id = profile.id
                    val userId = id ?: 0L
                    // The avatar URL comes from avatarUrl first. If that is null it comes from the
                    // appearance's avatar image, and otherwise it is an empty string.
                    val imageUrl: String = profile.avatarUrl
                        ?: (profile.appearance?.avatarImage?.url ?: "")
                    val subscribers = profile.subscribersCount
                    val reloadStreamUrl = TvPlaylistScreenState.copyWithDefaults(
                        oldState,
                        playlistInfo.title,
                        playlistInfo.thumbnailUrl,
                        subscribers?.toLong() ?: 0L,
                        name,
                        userId,
                        imageUrl,
                        false,
                        false,
                        false,
                        playlistInfo.videosCount,
                        profile.isOfficial,
                        true,
                        384,
                    )
                } while (!originalState.compareAndSet(oldState, reloadStreamUrl))
            } else if (playlistInfo.videosCount > 0) {
                // The URL is worked out once outside the loop here. The profile does not change
                // between retries, so the result matches what the loop would compute.
                val imageUrl: String = profile.avatarUrl
                    ?: (profile.appearance?.avatarImage?.url ?: "")
                do {
                    val oldState = originalState.value
                    val id = profile.id
                    val userId = id ?: 0L
                    val name = profile.name ?: ""
                    val subscribers = profile.subscribersCount
                    val newCopy = TvPlaylistScreenState.copyWithDefaults(
                        oldState,
                        playlistInfo.title,
                        playlistInfo.thumbnailUrl,
                        subscribers?.toLong() ?: 0L,
                        name,
                        userId,
                        imageUrl,
                        false,
                        false,
                        false,
                        playlistInfo.videosCount,
                        profile.isOfficial,
                        false,
                        2496,
                    )
                } while (!originalState.compareAndSet(oldState, newCopy))
                val feedRepository = viewModel.feedRepository
                val auth = viewModel.auth
                val settings = viewModel.settings
                val title = playlistInfo.title
                val config = viewModel.config
                // Every extra feed parameter is left null. Of the feed source fields, only the
                // caller's url, these extras, a FALSE flag and the playlist title are supplied.
                val extraParams = RtFeedExtraParams(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    67108863,
                    null,
                )
                val feedSource = RtFeedSource(
                    null,
                    null,
                    null,
                    null,
                    url,
                    null,
                    extraParams,
                    java.lang.Boolean.FALSE,
                    title,
                    null,
                    null,
                    false,
                    null,
                    null,
                    15919,
                    null,
                )
                val feedSources = listOf(feedSource)
                // The controller gets this single source together with the view model's feed
                // repository, auth, settings and config.
                val listingController = ListingController(
                    feedSources,
                    feedRepository,
                    auth,
                    settings,
                    null,
                    false,
                    config,
                    null,
                    352,
                    1,
                )
                // The controller is stored on the view model before loading starts. ErrorCallback2
                // receives the view model and the playlist info.
                viewModel.listing = listingController
                listingController.load(
                    false,
                    ErrorCallback2(viewModel, playlistInfo, 2),
                )
                // The flag makes observeFeed run only once per view model, even when this loader
                // runs again.
                if (!viewModel.isFeedObserved) {
                    viewModel.observeFeed()
                    viewModel.isFeedObserved = true
                }
            }
        } else {
            val router = viewModel.router
            // A general error alert is shown whenever the playlist info or the profile could not
            // be obtained.
            CommunicationsViewModel.showAlert(router, AlertType.GENERAL_ERROR, null, null, false, 14)
        }
    }
}
