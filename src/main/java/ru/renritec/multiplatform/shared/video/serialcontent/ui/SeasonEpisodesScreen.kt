/*
 * Shows the episodes of one season, cross-fading between a loading spinner, a blank screen, an
 * empty-content stub, a load-failed stub with a retry button, and the episode list, as chosen by
 * the view state's simpleScreenState. SeasonEpisodesScreen measures its own size so the failed
 * stub can drop its icon on narrow layouts. It passes Content view states to
 * SeasonEpisodesContent, which builds a keyed lazy column of EpisodeVideoItem rows with bottom
 * padding for the system bars when edge-to-edge handling applies. Three previews render the
 * content, failed and empty states.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.ui

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import dev.icerock.moko.resources.compose.stringResource

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow

import ru.renritec.appium.appiumTag
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.shared.video.serialcontent.presentation.SeasonEpisodesViewModel
import ru.renritec.multiplatform.shared.video.serialcontent.presentation.SeasonEpisodesViewModel.SeasonEpisodesViewState.SimpleScreenState
import ru.renritec.multiplatform.shared.uikit.list.RenritecLazyColumn
import ru.renritec.multiplatform.shared.uikit.list.RenritecLazyListState
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.stub.R
import ru.renritec.uikit.stub.RenritecStub
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.EmptySpace
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

/**
 * Список серий сезона
 *
 * @param modifier стандартный модификатор
 * @param onEpisodeClick клик по серии
 */
@SuppressLint("ComposeContentEmitterReturningValues")
@Composable
public fun SeasonEpisodesScreen(
    modifier: Modifier = Modifier,
    viewState: SeasonEpisodesViewModel.SeasonEpisodesViewState,
    onRetryClick: () -> Unit = { },
    onEpisodeClick: (SeasonEpisodesViewModel.EpisodeVideo) -> Unit = { }
) {
    // Pixels per dp, used to turn the measured pixel width into dp for the icon threshold check.
    val density = LocalDensity.current.density
    // Last measured size in pixels. It starts at IntSize.Zero, so on the first frame the width is
    // 0 and the bird icon stays hidden until onSizeChanged stores a real size and triggers
    // recomposition.
    var contentSize by remember { mutableStateOf(IntSize.Zero) }
    // The animation is keyed on simpleScreenState rather than the whole viewState, so a new
    // episode list inside the same Content state does not start a fade. On a state change the new
    // screen fades in while the old one fades out at the same time.
    AnimatedContent(
        targetState = viewState.simpleScreenState,
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { contentSize = it },
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "SeasonEpisodesScreenStateTransition",
    ) {
        // it is the target state of the slot being drawn; during a transition the outgoing and
        // incoming states are both composed.
        when (it) {
            // The first argument is passed positionally as true, and the spinner uses the theme's
            // neutral1to900 color.
            SimpleScreenState.Loading -> SimpleCircularProgressIndicator(
                true,
                MaterialTheme.extendedColors.neutral1to900
            )
            // Nothing is drawn, so the screen is blank once the previous state has faded out.
            SimpleScreenState.Empty -> Unit
            // Empty-content stub with no action button, inset by 16 dp on every side.
            SimpleScreenState.EmptyStub -> RenritecStub(
                title = stringResource(MR.strings.serial_content_stub_empty_content_title),
                subtitle = stringResource(MR.strings.serial_content_stub_empty_content_subtitle),
                showActionButton = false,
                modifier = Modifier.padding(all = 16.dp)
            )
            // Worked example of the width check: 1080 px at density 2.75 is about 392.7 dp, above
            // 330, so the icon is shown; 800 px at the same density is about 290.9 dp, so iconRes
            // is null. The action button calls onRetryClick.
            SimpleScreenState.FailedStub -> RenritecStub(
                // The icon is shown only when the stub is wide enough
                iconRes = R.drawable.ic_bird_stub.takeIf { (contentSize.width / density) > FAILED_STUB_BIRD_ICON_MIN_WIDTH_DP.dp.value },
                title = stringResource(MR.strings.serial_content_stub_content_load_failed_title),
                subtitle = stringResource(MR.strings.serial_content_stub_content_load_failed_subtitle),
                actionButtonText = stringResource(MR.strings.serial_content_stub_content_load_failed_button_title),
                onActionButtonClick = onRetryClick,
                modifier = Modifier.padding(all = 16.dp)
            )
            // This reads the current viewState, not the animated state in it. The list is drawn
            // only when the cast to Content succeeds; otherwise the slot stays empty.
            SimpleScreenState.Content -> (viewState as? SeasonEpisodesViewModel.SeasonEpisodesViewState.Content)
                ?.let { content ->
                    SeasonEpisodesContent(
                        viewState = content,
                        onEpisodeClick = onEpisodeClick
                    )
                }
        }
    }
}

/**
 * The list's scroll state comes from the view state through renritecLazyListState, so it is held
 * by the view state rather than created here.
 */
@SuppressLint("ComposeLambdaContentVariableNaming")
@Composable
private fun SeasonEpisodesContent(
    modifier: Modifier = Modifier,
    viewState: SeasonEpisodesViewModel.SeasonEpisodesViewState.Content,
    onEpisodeClick: (episode: SeasonEpisodesViewModel.EpisodeVideo) -> Unit = { }
) {
    // Remembered so the same 8 dp padding instance goes to every row on every recomposition.
    val padding = remember { PaddingValues(all = 8.dp) }
    // The system-bar bottom inset is used only when isEdgeToEdgeNeedsToBeHandled() returns true;
    // otherwise 0.dp. It becomes bottomContentPadding, so the last row can scroll clear of the
    // navigation bar.
    val bottomNavigationBarHeight = WindowInsets.systemBars.asPaddingValues()
        .takeIf { isEdgeToEdgeNeedsToBeHandled() }
        ?.calculateBottomPadding() ?: 0.dp
    // Rows are keyed by videoId and placement animation is enabled, so animateItem can
    // follow an episode when the list changes.
    RenritecLazyColumn<SeasonEpisodesViewModel.EpisodeVideo>(
        modifier = modifier
            .fillMaxSize()
            .appiumTag("serialcontent_surface"),
        renritecLazyListState = viewState.renritecLazyListState,
        items = viewState.episodes,
        itemKey = { it.videoId },
        enableItemPlacement = true,
        footer = { _, _ -> EmptySpace(width = 1.dp, height = 1.dp) },
        itemContent = { episode ->
            EpisodeVideoItem(
                modifier = Modifier.animateItem(),
                episode = episode,
                onEpisodeClick = onEpisodeClick,
                contentPaddingValues = padding
            )
        },
        bottomContentPadding = bottomNavigationBarHeight,
    )
}

/**
 * Minimum stub width in dp, compared with the measured width converted to dp, above which the
 * failed stub shows its bird icon.
 */
private const val FAILED_STUB_BIRD_ICON_MIN_WIDTH_DP: Int = 330

/**
 * Preview of the list state with five sample episodes. Episode 3 is marked selected, and
 * selectedVideo "3" matches its videoId; episode 5 is marked adult.
 */
@Preview
@Composable
private fun SeasonEpisodesScreenContentPreview() {
    // progress is a MutableStateFlow holding a fraction, here 0.7f.
    val episodeVideo1 = SeasonEpisodesViewModel.EpisodeVideo(
        videoId = "1",
        isAdult = false,
        isSelected = false,
        videoTitle = "Виталий Гогунский — впервые о тяжелом карьерном пути, который",
        seriesNumber = "1 серия",
        previewImageUrl = null,
        ageRating = "12+",
        videoDuration = "1:02:23",
        isLivestream = false,
        progress = MutableStateFlow(0.7f),
        seasonNumber = 1,
        episodeNumber = 1
    )
    val episodeVideo2 = SeasonEpisodesViewModel.EpisodeVideo(
        videoId = "2",
        isAdult = false,
        isSelected = false,
        videoTitle = "Виталий Гогунский — впервые о тяжелом карьерном пути, который",
        seriesNumber = "2 серия",
        previewImageUrl = null,
        ageRating = "12+",
        videoDuration = "1:02:23",
        isLivestream = false,
        progress = MutableStateFlow(0.0f),
        seasonNumber = 1,
        episodeNumber = 2
    )
    val episodeVideo3 = SeasonEpisodesViewModel.EpisodeVideo(
        videoId = "3",
        isAdult = false,
        isSelected = true,
        videoTitle = "Виталий Гогунский — впервые о тяжелом карьерном пути, который",
        seriesNumber = "3 серия",
        previewImageUrl = null,
        ageRating = "12+",
        videoDuration = "1:02:23",
        isLivestream = false,
        progress = MutableStateFlow(0.5f),
        seasonNumber = 1,
        episodeNumber = 3
    )
    val episodeVideo4 = SeasonEpisodesViewModel.EpisodeVideo(
        videoId = "4",
        isAdult = false,
        isSelected = false,
        videoTitle = "Виталий Гогунский — впервые о тяжелом карьерном пути, который",
        seriesNumber = "4 серия",
        previewImageUrl = null,
        ageRating = "12+",
        videoDuration = "1:02:23",
        isLivestream = false,
        progress = MutableStateFlow(0.5f),
        seasonNumber = 1,
        episodeNumber = 4
    )
    val episodeVideo5 = SeasonEpisodesViewModel.EpisodeVideo(
        videoId = "5",
        isAdult = true,
        isSelected = false,
        videoTitle = "Виталий Гогунский — впервые о тяжелом карьерном пути, который",
        seriesNumber = "5 серия",
        previewImageUrl = null,
        ageRating = "12+",
        videoDuration = "1:02:23",
        isLivestream = false,
        progress = MutableStateFlow(0.5f),
        seasonNumber = 1,
        episodeNumber = 5
    )
    // An immutable persistent list, the collection type passed as episodes in Content.
    val sampleData = persistentListOf(
        episodeVideo1,
        episodeVideo2,
        episodeVideo3,
        episodeVideo4,
        episodeVideo5
    )
    // Content is drawn inside the project's day/night theme so theme colors resolve in the
    // preview.
    RenritecThemeDayNight {
        // A Box filled with the theme background color, so the list is drawn over that color
        // rather than the default preview background.
        Box(
            modifier = Modifier.background(MaterialTheme.colors.background),
            contentAlignment = Alignment.TopStart
        ) {
            SeasonEpisodesScreen(
                viewState = SeasonEpisodesViewModel.SeasonEpisodesViewState.Content(
                    selectedVideo = "3",
                    renritecLazyListState = RenritecLazyListState(),
                    episodes = sampleData
                )
            )
        }
    }
}

/**
 * Preview of the load-failed stub. With fillMaxSize the measured width matches the preview width,
 * so whether the icon appears depends on that width compared with 330 dp.
 */
@Preview
@Composable
private fun SeasonEpisodesScreenFailedStubPreview() {
    RenritecThemeDayNight {
        SeasonEpisodesScreen(
            viewState = SeasonEpisodesViewModel.SeasonEpisodesViewState.FailedStub,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Preview of the empty-content stub, using the default modifier.
 */
@Preview
@Composable
private fun SeasonEpisodesScreenEmptyStubPreview() {
    RenritecThemeDayNight {
        SeasonEpisodesScreen(
            viewState = SeasonEpisodesViewModel.SeasonEpisodesViewState.EmptyStub
        )
    }
}
