/*
 * Draws the seasons-and-episodes screen of a serial video from a SeasonsScreenViewState. It
 * cross-fades between a not-available stub, a failed stub with retry, a progress indicator and the
 * content list, keyed only on the state's screenState. In the content case, a tab layout receives
 * the season entries and a pager helper. Each tab page collects its item's own view state,
 * forwards retry and episode clicks, and calls onScreenShowed when the page enters composition.
 * The private previews below build no-op managers and a paginator so the content, failed and
 * not-available states can render without real data.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import dev.icerock.moko.resources.compose.stringResource

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import ru.renritec.appium.appiumTag
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolverImpl
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.paging.PaginationState
import ru.renritec.multiplatform.core.paging.Paginator
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.progressmanager.manager.createStubProgressManager
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentItem
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentPage
import ru.renritec.multiplatform.shared.video.serialcontent.presentation.SeasonEpisodesViewModel
import ru.renritec.multiplatform.shared.video.serialcontent.presentation.SerialContentViewModel
import ru.renritec.multiplatform.shared.video.serialcontent.presentation.SerialContentViewModel.SeasonsScreenViewState.SimpleScreenState
import ru.renritec.multiplatform.shared.uikit.tab.RenritecPagerStateHelper
import ru.renritec.multiplatform.shared.uikit.tab.RenritecTabLayout
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.stub.RenritecStub
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

/**
 * The screen state picks which of four branches is drawn. onRetryClick is wired only into the
 * Failed stub. onSeasonClick and onEpisodeClickEvent reach only the Content branch, and all three
 * default to no-ops.
 */
@Composable
public fun SerialContentScreen(
    modifier: Modifier = Modifier,
    viewState: SerialContentViewModel.SeasonsScreenViewState,
    onRetryClick: () -> Unit = {},
    onSeasonClick: (seasonNumber: Int) -> Unit = {},
    onEpisodeClickEvent: (currentVideoId: String, clickedVideoId: String) -> Unit = { _, _ -> },
) {
    // Only screenState is the animation target, so a new view state with the same screenState
    // recomposes in place without a fade.
    val simpleScreenState = viewState.screenState
    AnimatedContent(
        targetState = simpleScreenState,
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.extendedColors.neutral1to900),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "SerialContentScreenStateTransition",
    ) {
        // Screen states other than the four listed fall to the else branch and render nothing over
        // the background.
        when (it) {
            SimpleScreenState.NotAvailable -> {
                RenritecStub(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    title = stringResource(MR.strings.serial_content_stub_content_not_available_title),
                    subtitle = stringResource(MR.strings.serial_content_stub_content_not_available_subtitle),
                )
            }

            SimpleScreenState.Failed -> {
                RenritecStub(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    title = stringResource(MR.strings.serial_content_stub_content_load_failed_title),
                    subtitle = stringResource(MR.strings.serial_content_stub_content_load_failed_subtitle),
                    actionButtonText = stringResource(MR.strings.serial_content_stub_content_load_failed_button_title),
                    onActionButtonClick = onRetryClick
                )
            }

            SimpleScreenState.Loading -> {
                SimpleCircularProgressIndicator(
                    isVisible = true,
                    backgroundColor = MaterialTheme.extendedColors.neutral1to900,
                )
            }

            SimpleScreenState.Content -> {
                // The screen state and the view state's class are checked separately. If
                // screenState is Content but viewState is not the Content type, the lambda returns
                // early and the slot stays empty. The outer viewState is read here, not the
                // animated target.
                val content = viewState as? SerialContentViewModel.SeasonsScreenViewState.Content ?: return@AnimatedContent
                SerialContentVideosList(
                    content = content,
                    onSeasonClick = onSeasonClick,
                    onEpisodeClickEvent = onEpisodeClickEvent,
                )
            }

            else -> Unit
        }
    }
}

/**
 * Shows the season tabs for a Content state. Season taps go straight to onTabSelected, and each
 * page is built by the trailing lambda from the item the tab layout supplies.
 */
@Composable
private fun SerialContentVideosList(
    modifier: Modifier = Modifier,
    content: SerialContentViewModel.SeasonsScreenViewState.Content,
    onSeasonClick: (seasonNumber: Int) -> Unit = {},
    onEpisodeClickEvent: (currentVideoId: String, clickedVideoId: String) -> Unit,
) {
    RenritecTabLayout(
        modifier = modifier.appiumTag("renritec_tab_surface"),
        seasons = content.seasons,
        renritecPagerStateHelper = content.renritecPagerStateHelper,
        spacing = 8.dp,
        indicatorColor = RenritecColor.cerulean,
        selectedColor = MaterialTheme.extendedColors.primaryToWhite,
        onTabSelected = onSeasonClick,
    ) {
        // Each page collects its own item's flow with the lifecycle-aware helper, so pages update
        // independently of one another.
        val state by it.viewState.collectAsStateWithLifecycle()
        SeasonEpisodesScreen(
            viewState = state,
            onRetryClick = it::retry,
            onEpisodeClick = { episode ->
                onEpisodeClickEvent(
                    content.currentVideoId,
                    episode.videoId,
                )
                it.onEpisodeClick(episode)
            },
        )
        // Keyed on Unit, this runs once each time the page enters composition, not on
        // recompositions. A page that leaves and re-enters composition reports being shown again.
        LaunchedEffect(Unit) {
            it.onScreenShowed()
        }
    }
}

/**
 * Renders the Content state with six season tabs, all backed by one SeasonEpisodesViewModel that
 * is fed by no-op dependencies.
 */
@Composable
private fun SerialContentScreenContentListPreview() {
    val context = LocalContext.current
    val resourcesProvider = ResourcesProvider(context)
    // Every read of managerState builds a fresh flow holding a default ManagerState, and the load,
    // select and clear calls do nothing.
    val fakeSerialContentManager = object : SerialContentManager {
        override val managerState: StateFlow<SerialContentManager.ManagerState>
            get() = MutableStateFlow(SerialContentManager.ManagerState())

        override fun loadSerialContent(videoId: String, forceLoad: Boolean) = Unit
        override fun selectVideo(videoId: String, seasonNumber: Int) = Unit
        override fun clear() = Unit
    }
    val fakeVideoProgressManager = createStubProgressManager()
    // This paginator reports no next or previous page, and loadNext always fails, so the season
    // view model gets no items from it.
    val fakePaginationManager = object : Paginator<SerialContentItem, SerialContentPage> {
        override val state: PaginationState<SerialContentItem, SerialContentPage>
            get() = PaginationState()
        override val stateAsFlow: StateFlow<PaginationState<SerialContentItem, SerialContentPage>>
            get() = MutableStateFlow(state)

        override suspend fun loadNext(): Result<List<SerialContentItem>> = Result.failure(IllegalStateException())
        override fun loadNextAsync() = Unit
        override fun loadPrevAsync() = Unit
        override fun hasNext(): Boolean = false
        override fun hasPrev(): Boolean = false
        override fun clear() = Unit
    }
    val previewViewModel = SeasonEpisodesViewModel(
        seasonNumber = 1,
        progressManager = fakeVideoProgressManager,
        resourcesProvider = resourcesProvider,
        serialContentManager = fakeSerialContentManager,
        seasonContentPaginator = fakePaginationManager,
        popupNotificationManager = PopupNotificationManager.create(resourcesProvider),
        networkErrorMessageResolver = NetworkErrorMessageResolverImpl(resourcesProvider),
    )
    val fakeSerialContent = SerialContent()
    // All six entries map to the same view model instance, so every tab shows identical state.
    val seasons = persistentMapOf(
        "1 ceзон" to previewViewModel,
        "2 ceзон" to previewViewModel,
        "3 ceзон" to previewViewModel,
        "4 ceзон" to previewViewModel,
        "5 ceзон" to previewViewModel,
        "6 ceзон" to previewViewModel,
    )
    // The current video ID is an empty string, and the pager helper is given 2 and seasons.size,
    // which is 6 here.
    val viewState = SerialContentViewModel.SeasonsScreenViewState.Content(
        currentVideoId = "",
        currentSeason = 3,
        serialContent = fakeSerialContent,
        seasons = seasons,
        renritecPagerStateHelper = RenritecPagerStateHelper(2, seasons.size),
    )
    RenritecThemeDayNight {
        SerialContentScreen(
            viewState = viewState,
        )
    }
}

/**
 * Uses the static FailedState with no callbacks passed, so the retry button falls back to the
 * default no-op.
 */
@Composable
private fun SerialContentScreenFailedPreview() {
    RenritecThemeDayNight {
        SerialContentScreen(
            viewState = SerialContentViewModel.SeasonsScreenViewState.FailedState,
        )
    }
}

/**
 * Uses the static NotAvailableState, which shows the stub without an action button.
 */
@Composable
private fun SerialContentScreenNotAvailablePreview() {
    RenritecThemeDayNight {
        SerialContentScreen(
            viewState = SerialContentViewModel.SeasonsScreenViewState.NotAvailableState
        )
    }
}
