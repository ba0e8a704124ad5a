/*
 * A TV description-panel widget that shows a titled horizontal row of recommendations, all passed
 * in ready at construction. The constructor maps each VideoRecommendation to VideoViewData once.
 * FeatureWidget draws the header and the row, and tracks focus and whether the row is on screen.
 * RecommendationsRow builds the lazy items and handles clicks. Focus entering the column sends a
 * RecommendationsShown event. A click tracks the item, sends RecommendationsClicked and opens the
 * player screen for it.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.ui

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.common.navigation.routers.PlayerRouter
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.R
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.analytics.attachDescriptionScrollTracker
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.analytics.RecommendationFeatureNewAnalyticsTracker
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.domain.VideoRecommendation
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.extensions.onLeftRightKeyPress
import ru.renritec.uikit.tv.views.videoview.VideoView
import ru.renritec.uikit.tv.views.videoview.VideoViewData
import ru.renritec.uikit.utils.conditional

import androidx.tracing.Trace

internal class DescriptionFeatureRecommendationLoaded(
    private val playerRouter: PlayerRouter,
    currentPlayerVideoId: String,
    private val recommendation: ImmutableList<VideoRecommendation>,
    private val recommendationsTracker: RecommendationFeatureNewAnalyticsTracker,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
) : DescriptionPluginFeatureWidget {

    /**
     * Starts as false because the widget gets its data in finished form; it is a var, so the value
     * can be changed from outside.
     */
    override var isFeatureLoading: Boolean = false

    /**
     * The id includes the current video, so for video "abc" it is
     * "FeatureNestedRecommendationWidget_abc".
     */
    override val featureId: String = "FeatureNestedRecommendationWidget_$currentPlayerVideoId"
    /**
     * Built once in the same order and size as recommendation, so index i in both lists refers to
     * the same video; the click handler depends on this.
     */
    private val videoViewData = recommendation.map { videoRecommendation ->
        VideoViewData(
            videoId = videoRecommendation.videoId,
            videoTitle = videoRecommendation.videoTitle,
            videoViewsAndReleaseDate = videoRecommendation.videoAdditionalInfo,
            isNeedShowEye = videoRecommendation.isNeedShowEye,
            authorName = videoRecommendation.authorName,
            previewImageUrl = videoRecommendation.previewImageUrl,
            videoDuration = videoRecommendation.videoDuration,
            isLivestream = videoRecommendation.isLivestream,
            isAdult = videoRecommendation.isAdult,
            ageRating = videoRecommendation.ageRating,
            isAuthorOfficial = videoRecommendation.isAuthorOfficial,
            progress = videoRecommendation.progress
        )
    }.toImmutableList()

    /**
     * Nothing to load here, since all data arrives through the constructor.
     */
    override suspend fun initialize(params: RenritecDescriptionParameters) = Unit

    /**
     * Holds no resources to release, so clearing is a no-op.
     */
    override suspend fun clear() = Unit

    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        onFocusChanged: (isFocus: Boolean) -> Unit,
        hideDescriptionContainer: () -> Unit
    ) {
        // Read by the header to choose its color, so focus changes recompose the title.
        val hasFocus = remember { mutableStateOf(false) }
        val listState = rememberLazyListState()
        // Written by the row's onGloballyPositioned callback and passed to the scroll tracker
        // below.
        val isRecommendationRowShown = remember { mutableStateOf(false) }
        // Runs on every recomposition with the current visibility value, so a change of
        // isRecommendationRowShown reaches the tracker through recomposition.
        listState.attachDescriptionScrollTracker(recommendation, recommendationsTracker, isRecommendationRowShown.value)

        Column(
            modifier = modifier.focusGroup().onFocusChanged { focusState ->
                hasFocus.value = focusState.hasFocus
                // Forwards the group's focus state to the caller, which can react to the
                // description widget gaining or losing focus.
                onFocusChanged(focusState.hasFocus)
                if (focusState.hasFocus) {
                    // Sent each time the callback reports focus inside the column, not once per
                    // widget.
                    playerEventsHolder.sendEventToPlayer(RenritecPlayerEvent.RecommendationsShown(null, null))
                }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is padded 50dp at the start to line up with the row's 50dp content
            // padding; it turns white while the column has focus and grey20 otherwise.
            Text(
                modifier = Modifier.padding(start = 50.dp, bottom = 12.dp),
                text = stringResource(R.string.recommendations_row_header_title),
                color = if (hasFocus.value) RenritecColor.white else RenritecColor.grey20,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.h6
            )
            // The row counts as shown while its bounds overlap its parent's bounds in the window
            val onGloballyPosition = remember {
                { coords: LayoutCoordinates ->
                    coords.parentLayoutCoordinates?.let { parentCoords ->
                        isRecommendationRowShown.value = parentCoords.boundsInWindow()
                            .overlaps(coords.boundsInWindow())
                    }
                    // ?.let yields Unit?, so this explicit Unit makes the lambda a
                    // (LayoutCoordinates) -> Unit; without a parent the visibility state keeps its
                    // last value.
                    Unit
                }
            }
            // The callback is remembered once, so the same instance is passed on each
            // recomposition.
            RecommendationsRow(
                modifier = Modifier.onGloballyPositioned(onGloballyPosition),
                state = listState
            )
        }
    }

    @Composable
    private fun RecommendationsRow(
        modifier: Modifier = Modifier,
        state: LazyListState
    ) {

        // firstItemFocus is attached to the row itself, and itemsFocusRestorer is attached to item
        // 0 and also serves as the restorer's fallback.
        val (firstItemFocus, itemsFocusRestorer) = remember { FocusRequester.createRefs() }
        // True while a left or right key is held, and passed to each VideoView as instant.
        val isFastScrolling = remember { mutableStateOf(false) }
        // Only the pressed state matters; the direction flag is ignored.
        val onLeftRightKeyPress: (Boolean, Boolean) -> Unit = remember {
            { isPressed, isLeft: Boolean ->
                isFastScrolling.value = isPressed
            }
        }
        // Keyed on this widget and the restorer, so the item-building lambda is rebuilt only when
        // either changes.
        val onItemContent: LazyListScope.() -> Unit = remember(this, itemsFocusRestorer) {
            {
                // Items are keyed by video id, which keeps item state and focus tied to a video
                // rather than a position; LazyRow requires these keys to be unique.
                items(
                    count = videoViewData.size,
                    key = { index -> videoViewData[index].videoId },

                    itemContent = { index ->
                        val videoData = videoViewData[index]

                        Trace.beginSection(ProfilerTraceKey.SINGLE_RECOMMENDATION_ITEM_TV_COMPOSITION.sectionName)
                        run {
                            // Only the first item carries the restorer's requester, so when no
                            // previously focused child can be restored, focus lands on item 0.
                            val itemModifier = Modifier
                                .conditional(index == 0) { focusRequester(itemsFocusRestorer) }
                            // With instant set during held-key scrolling, the item is drawn from
                            // isFastScrolling, which is read inside the item so each visible item
                            // recomposes when it flips.
                            VideoView(
                                modifier = itemModifier,
                                videoViewData = videoData,
                                instant = isFastScrolling.value,
                                onClick = remember(this@DescriptionFeatureRecommendationLoaded, index, videoData) {
                                    {
                                        // Falls back to a lookup by video id when the index is out of range
                                        val item = recommendation.getOrNull(index)
                                            ?: recommendation.first { it.videoId == videoData.videoId }
                                        // The tracker gets the domain item and its position in the
                                        // row.
                                        recommendationsTracker.trackRecommendationClick(item, index)
                                        // The click is reported to the player before navigation
                                        // starts.
                                        playerEventsHolder.sendEventToPlayer(
                                            event = RenritecPlayerEvent.RecommendationsClicked(null, null)
                                        )
                                        // Navigation uses the item's own player-screen arguments
                                        // and marks the source as a player recommendation.
                                        playerRouter.toPlayerScreen(
                                            args = item.playerScreenArgs,
                                            sourceFrom = SourceFrom.Player.Recommendation(false)
                                        )
                                    }
                                }
                            )
                        }
                        // Compose allows no try around composable calls, so the section is closed
                        // right after the item is composed.
                        Trace.endSection()
                    }
                )
            }
        }
        // focusRequester lets outside code move focus onto the row, and focusRestorer sends focus
        // back to the last focused item when the row is re-entered.
        LazyRow(
            modifier = modifier
                .onLeftRightKeyPress(onKeyStateChange = onLeftRightKeyPress)
                .focusRequester(firstItemFocus)
                .focusRestorer(itemsFocusRestorer),
            state = state,
            contentPadding = PaddingValues(horizontal = 50.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            content = onItemContent
        )
    }
}
