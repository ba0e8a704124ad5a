/*
 * Renders one episode entry of a season list: a 16:9-ish thumbnail with overlays on the left and a
 * title block on the right, the whole row clickable. Each piece reads its state from a single
 * SeasonEpisodesViewModel.EpisodeVideo passed down from EpisodeVideoItem. The thumbnail stacks
 * four layers in drawing order: image, age/live/duration overlay, a darkening stub for adult or
 * selected episodes, and a watch-progress bar. The progress bar observes the episode's progress
 * flow, so only that part follows changes in watched progress. Preview functions build sample
 * episodes to show the plain, adult and selected states.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import dev.icerock.moko.resources.compose.stringResource

import kotlinx.coroutines.flow.MutableStateFlow

import ru.renritec.appium.appiumTag
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.shared.video.serialcontent.presentation.SeasonEpisodesViewModel
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.tv.views.videoview.preview.VideoItemOverlayForImage
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.blurIfNeeded
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Entry point for one list row; the click callback receives the same episode object that was
 * rendered, so callers need no index lookup.
 */
@Composable
fun EpisodeVideoItem(
    modifier: Modifier = Modifier,
    episode: SeasonEpisodesViewModel.EpisodeVideo,
    onEpisodeClick: (SeasonEpisodesViewModel.EpisodeVideo) -> Unit = {},
    contentPaddingValues: PaddingValues = PaddingValues.Absolute(),
) {
    // clickable is applied before padding, so the padded margin is part of the tap target rather
    // than a dead zone around it.
    Row(
        modifier = modifier.clickable { onEpisodeClick(episode) }
            .padding(contentPaddingValues),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        EpisodeImage(item = episode)

        HorizontalSpacer(12.dp)

        EpisodeItemDescription(item = episode)
    }
}

/**
 * Fixed width of 118dp with aspect ratio 1.77 gives a height of about 66.7dp (118 / 1.77); later
 * children draw on top of earlier ones inside the Box.
 */
@Composable
private fun EpisodeImage(
    modifier: Modifier = Modifier,
    item: SeasonEpisodesViewModel.EpisodeVideo,
    imageBackground: Color = MaterialTheme.extendedColors.neutral500to300,
    cornerRadius: Dp = 3.dp,
) {
    // Clipping comes first in the chain so the image, overlays and progress bar are all cut to the
    // rounded corners.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .width(118.dp)
            .aspectRatio(1.77f)
            .appiumTag("serialcontent_episode_image"),
    ) {
        // Crop fills the whole clipped box regardless of the source image proportions, and the
        // background colour shows while the image loads or if it fails; adult episodes are
        // blurred.
        AsyncImage(
            modifier = modifier
                .background(imageBackground)
                .blurIfNeeded(isApplyBlur = item.isAdult),
            model = item.previewImageUrl,
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )

        // The age rating, the live mark and the duration over the image.
        VideoItemOverlayForImage(
            text = item.ageRating,
            isLive = item.isLivestream,
            endText = item.videoDuration,
            values = PaddingValues(horizontal = 2.dp, vertical = 6.dp),
        )

        // Drawn after the rating overlay, so for adult or selected episodes the rating and
        // duration sit under the 70% black layer.
        EpisodeImageStubOverlay(item = item)

        // Placed last and aligned to the bottom so the bar lies on top of everything along the
        // lower edge of the thumbnail.
        EpisodeProgressIndicator(
            modifier = Modifier.align(Alignment.BottomCenter),
            item = item,
        )
    }
}

/**
 * Covers the thumbnail with a dark layer and a centred caption when the episode is adult or is the
 * one currently being watched; otherwise it emits nothing.
 */
@Composable
private fun EpisodeImageStubOverlay(
    modifier: Modifier = Modifier,
    item: SeasonEpisodesViewModel.EpisodeVideo,
) {
    if (item.isAdult || item.isSelected) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.7f)),
            contentAlignment = Alignment.TopStart,
        ) {
            // Selected wins over adult: an episode that is both shows the you-are-watching
            // caption, not the adult stub title.
            val title = when {
                item.isSelected -> stringResource(MR.strings.serial_content_you_watching)
                item.isAdult -> stringResource(MR.strings.stub_adult_title)
                else -> ""
            }
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = title,
                color = RenritecColor.White,
                fontSize = 13.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.3).sp,
            )
        }
    }
}

/**
 * Fills the remaining row width so long texts are ellipsized at the row edge instead of pushing
 * the layout.
 */
@Composable
private fun EpisodeItemDescription(
    modifier: Modifier = Modifier,
    item: SeasonEpisodesViewModel.EpisodeVideo,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The episode number line is limited to one line.
        Text(
            modifier = Modifier.fillMaxWidth().appiumTag("serialcontent_episode_title"),
            text = item.seriesNumber,
            color = MaterialTheme.extendedColors.neutral100to700,
            fontSize = 15.sp,
            lineHeight = 18.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = (-0.3).sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = TextAlign.Start,
        )

        VerticalSpacer(4.dp)

        // The video title gets up to two lines before being cut with an ellipsis.
        Text(
            modifier = Modifier.fillMaxWidth().appiumTag("serialcontent_episode_description"),
            text = item.videoTitle,
            color = MaterialTheme.extendedColors.neutral300to500,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = (-0.3).sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Shows how much of the episode has been watched, only when there is something to show.
 */
@Composable
private fun EpisodeProgressIndicator(
    modifier: Modifier = Modifier,
    item: SeasonEpisodesViewModel.EpisodeVideo,
) {
    // Collecting the flow as state makes this composable recompose on each new progress value; a
    // null value is treated as 0, which hides the bar.
    val videoProgress = item.progress.collectAsState().value ?: 0f

    // Hidden for the selected episode, whose thumbnail already carries the watching stub, and
    // whenever progress is zero or below. With the preview value 0.5f, a non-selected episode
    // shows the bar half filled.
    if (!item.isSelected && videoProgress > 0) {
        LinearProgressIndicator(
            progress = videoProgress,
            modifier = modifier.fillMaxWidth().height(4.dp),
            color = RenritecColor.Cerulean,
            backgroundColor = RenritecColor.White
        )
    }
}

/**
 * Sample of the plain state: constructor arguments are positional and come from the view model's
 * EpisodeVideo, with a progress flow fixed at 0.5f.
 */
@Preview
@Composable
private fun EpisodeVideoItemPreview() {
    val video = SeasonEpisodesViewModel.EpisodeVideo(
        "",
        false,
        false,
        "Виталий Гогунский — впервые о тяжелом карьерном пути, который",
        "1 серия",
        null,
        "12+",
        "1:02:23",
        false,
        MutableStateFlow(0.5f),
        1,
        1,
    )
    RenritecThemeDayNight {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(MaterialTheme.colors.background)
        ) {
            EpisodeVideoItem(episode = video)
        }
    }
}

@Preview
@Composable
private fun EpisodeVideoItemAdultPreview() {
    // Same sample data as the first preview except that the second argument is true, used to show
    // the adult state with blur and stub.
    val video = SeasonEpisodesViewModel.EpisodeVideo(
        "",
        true,
        false,
        "Виталий Гогунский — впервые о тяжелом карьерном пути, который",
        "1 серия",
        null,
        "12+",
        "1:02:23",
        false,
        MutableStateFlow(0.5f),
        1,
        1,
    )
    RenritecThemeDayNight {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(MaterialTheme.colors.background)
        ) {
            EpisodeVideoItem(episode = video)
        }
    }
}

@Preview
@Composable
private fun EpisodeVideoItemSelectedPreview() {
    // Same as the first preview except the third argument is true and the title is shorter, used
    // to show the selected state, where the stub shows and the progress bar is hidden.
    val video = SeasonEpisodesViewModel.EpisodeVideo(
        "",
        false,
        true,
        "Виталий Гогунский",
        "1 серия",
        null,
        "12+",
        "1:02:23",
        false,
        MutableStateFlow(0.5f),
        1,
        1,
    )
    RenritecThemeDayNight {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(MaterialTheme.colors.background)
        ) {
            EpisodeVideoItem(episode = video)
        }
    }
}
