/*
 * Turns the serial content manager's state into the seasons screen state: loading, failed, not
 * available, or content holding one SeasonEpisodesViewModel per season plus a pager helper. Each
 * manager emission is checked in a fixed priority order. The last content state is cached, so
 * while the serial content stays equal only the current video and season change, and the
 * per-season view models are kept. After every emission the cache is refreshed and the pager is
 * scrolled to the current season. The resulting StateFlow runs in the view model's own scope and
 * starts on first collection.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.presentation

import dev.icerock.moko.resources.StringResource
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.R
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.utils.coroutines.withErrorHandling
import ru.renritec.multiplatform.shared.uikit.tab.RenritecPagerStateHelper
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent

class SerialContentViewModel(
    private val progressManager: VideoProgressManager,
    private val resourcesProvider: ResourcesProvider,
    private val serialContentManager: SerialContentManager,
    private val popupNotificationManager: PopupNotificationManager,
    private val networkErrorMessageResolver: NetworkErrorMessageResolver,
) {
    /**
     * SupervisorJob means a failing child coroutine does not cancel the scope's other children.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    // Last content state, reused while the serial content stays the same.
    private val mutableViewState: MutableStateFlow<SeasonsScreenViewState.Content?> = MutableStateFlow(null)
    val viewState: StateFlow<SeasonsScreenViewState> = serialContentManager.managerState
        .mapLatest { state ->
            val contentState = mutableViewState.value
            // Order matters: loading wins over any status, and Failed and NotAvailable are checked
            // before the cache, so those statuses never reuse old content.
            return@mapLatest when {
                state.isLoadingSerialContent -> SeasonsScreenViewState.LoadingState
                state.serialContent.contentStatus == SerialContent.SerialContentStatus.Failed -> {
                    SeasonsScreenViewState.FailedState
                }
                state.serialContent.contentStatus == SerialContent.SerialContentStatus.NotAvailable -> {
                    SeasonsScreenViewState.NotAvailableState
                }
                // Equality here is the data class equals of SerialContent. A match keeps the same
                // season view models and pager helper and only swaps in the current video and
                // season.
                contentState != null && contentState.serialContent == state.serialContent -> {
                    contentState.withCurrentVideo(state.currentVideoId, state.currentSeason)
                }
                else -> {
                    // The pager helper is created already on the current season's position and
                    // sized to the number of seasons.
                    val indexSelectedSeason = findSeasonIndex(state)
                    val renritecPagerStateHelper = RenritecPagerStateHelper(
                        indexSelectedSeason,
                        state.serialContent.seasons.size
                    )
                    // Builds one view model per season from its Int key and paginator. The keys
                    // are then replaced by localized titles, for example key 2 gives the season
                    // title string formatted with 2.
                    val seasons = state.serialContent.seasons.mapValues { (seasonIndex, paginator) ->
                        SeasonEpisodesViewModel(
                            seasonIndex,
                            progressManager,
                            resourcesProvider,
                            serialContentManager,
                            paginator,
                            popupNotificationManager,
                            networkErrorMessageResolver
                        )
                    }.mapKeys { (seasonIndex, _) ->
                        resourcesProvider.getString(StringResource(R.string.serial_content_season_title), seasonIndex)
                    }.toImmutableMap()

                    // The new Content becomes the cache in onEach and is reused by the next
                    // emission with equal content.
                    SeasonsScreenViewState.Content(
                        state.currentVideoId,
                        state.currentSeason,
                        state.serialContent,
                        seasons,
                        renritecPagerStateHelper
                    )
                }
            }
        }
        .onEach { state ->
            val contentState = state as? SeasonsScreenViewState.Content
            // A non-content state stores null, so the next Content after loading or a failure is
            // built anew.
            mutableViewState.update { contentState }
            // Reads the manager's latest value rather than the mapped one. Because this also runs
            // for reused states, the pager follows season changes without a rebuild.
            val indexSelectedSeason = findSeasonIndex(serialContentManager.managerState.value)
            contentState?.renritecPagerStateHelper?.scrollToPage(indexSelectedSeason)
        }
        .withErrorHandling()
        .stateIn(scope, SharingStarted.Lazily, SeasonsScreenViewState.LoadingState)

    // Position of the current season among the season keys, or 0 if it is not there.
    private fun findSeasonIndex(state: SerialContentManager.ManagerState): Int {
        // Index follows the map's key iteration order. For example, with keys 1, 2, 3 and current
        // season 3 it returns 2; a season missing from the keys, or an empty map, gives -1 and
        // falls back to 0.
        return state.serialContent
            .seasons
            .keys
            .indexOf(state.currentSeason)
            .takeIf { it != -1 } ?: 0
    }

    /**
     * Every screen state carries a SimpleScreenState tag for callers that only need to know which
     * kind of screen to show.
     */
    sealed class SeasonsScreenViewState(val screenState: SimpleScreenState) {
        /**
         * The three states without data are singletons, so repeated emissions of them are equal
         * and StateFlow does not emit them again.
         */
        object LoadingState : SeasonsScreenViewState(SimpleScreenState.Loading)

        object FailedState : SeasonsScreenViewState(SimpleScreenState.Failed)

        object NotAvailableState : SeasonsScreenViewState(SimpleScreenState.NotAvailable)

        /**
         * serialContent is kept here so the next emission can compare against it and decide
         * whether to reuse the season view models.
         */
        data class Content(
            val currentVideoId: String,
            val currentSeason: Int,
            val serialContent: SerialContent,
            val seasons: ImmutableMap<String, SeasonEpisodesViewModel>,
            val renritecPagerStateHelper: RenritecPagerStateHelper,
        ) : SeasonsScreenViewState(SimpleScreenState.Content) {
            /**
             * Returns a new instance that shares serialContent, seasons and renritecPagerStateHelper
             * with this one.
             */
            fun withCurrentVideo(currentVideoId: String, currentSeason: Int): Content {
                return Content(
                    currentVideoId,
                    currentSeason,
                    serialContent,
                    seasons,
                    renritecPagerStateHelper
                )
            }
        }

        enum class SimpleScreenState {
            Failed,
            Loading,
            NotAvailable,
            Content,
        }
    }
}
