/*
 * Shows a TV description-screen feature with a season picker above a row of episodes. The data
 * comes from three view-model flows, collected with lifecycle awareness: the season list, the
 * selected season and the episodes view state. Pressing select on a season reports it to the
 * analytics tracker and then asks the view model to select it. The episode area switches on the
 * view state between an episode row, an empty or error stub and a shimmer placeholder. The episode
 * row sends its pagination events to a PaginationHandler built around this widget, and initialize
 * and clear do nothing.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.key
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.R
import ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.analytics.SerialContentAnalyticsTracker
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.extensions.onLeftRightKeyPress
import ru.renritec.uikit.utils.NoRippleInteractionSource
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.rememberPaginationHelper
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Both dependencies are internal, and the widget passes itself to EpisodeItemContent and
 * PaginationHandler.
 */
internal class DescriptionFeatureSerialContentLoaded(
    internal val serialContentViewModel: SerialContentViewModel,
    internal val serialContentAnalyticsTracker: SerialContentAnalyticsTracker
) : DescriptionPluginFeatureWidget {

    /**
     * The escaped dollar makes the id end in a literal '$' character rather than starting a string
     * template.
     */
    override val featureId: String = "FeatureNestedSerialContentWidget_\$"

    override val requiredPeekHeight: Int = 90

    /**
     * Nothing in this class changes this flag from false.
     */
    override var isFeatureLoading: Boolean = false

    override suspend fun initialize(params: RenritecDescriptionParameters) {
        // no-op
    }

    override suspend fun clear() {
        // no-op
    }

    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        onFocusChanged: (Boolean) -> Unit,
        hideDescriptionContainer: () -> Unit,
    ) {
        // Tracks whether any part of the feature holds focus; SeasonsSelector uses it to switch
        // the title colour.
        var featureFocused by remember { mutableStateOf(false) }
        // A delegated property cannot be smart-cast, so the EpisodesLoaded branch below casts
        // explicitly.
        val episodesState by serialContentViewModel.episodesViewState.collectAsStateWithLifecycle()
        Column(
            modifier = modifier
                .focusGroup()
                .onFocusChanged {
                    // Because of focusGroup, hasFocus is true while any season button or episode
                    // item inside the column is focused.
                    featureFocused = it.hasFocus
                    onFocusChanged(it.hasFocus)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The season picker is shown in every episode state, including loading and error.
            SeasonsSelector(featureFocused)

            VerticalSpacer(height = 20.dp)

            // The episode area below the picker follows the episodes state; each case is handled
            // separately below.
            when (episodesState) {
                is SerialContentViewState.EpisodesLoaded ->
                    EpisodesSelector(episodesState as SerialContentViewState.EpisodesLoaded, hideDescriptionContainer)

                SerialContentViewState.EpisodesEmpty ->
                    SerialContentStub(
                        stringResource(R.string.episodes_empty),
                        painterResource(R.drawable.subscriptions)
                    )

                SerialContentViewState.EpisodesLoading ->
                    EpisodesShimmerView()

                else -> {
                    // Any state other than loaded, empty or loading falls through to the "not
                    // loaded" stub with the error icon.
                    SerialContentStub(
                        text = stringResource(R.string.series_have_not_been_loaded),
                        icon = painterResource(R.drawable.error)
                    )
                }
            }
        }
    }

    @Composable
    private fun SerialContentStub(
        text: String,
        icon: Painter
    ) {
        // Uses a fixed height, so the empty and error stubs take a predictable amount of vertical
        // space.
        Box(
            Modifier
                .height(198.dp)
                .fillMaxWidth()
                .padding(horizontal = 50.dp)
                .border(
                    width = 1.dp,
                    color = RenritecColor.grey60,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The content description is null because the text below carries the message.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(60.dp),
                    tint = RenritecColor.grey20,
                )

                VerticalSpacer(height = 8.dp)

                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.h6,
                    color = RenritecColor.grey20,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    @Composable
    private fun SeasonsSelector(featureFocused: Boolean) {
        Row {
            // The title is white while the feature is focused and grey otherwise.
            Text(
                text = stringResource(R.string.episodes_line_title),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 50.dp),
                color = if (featureFocused) RenritecColor.white else RenritecColor.grey20,
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.Normal,
            )
            // Sits to the right of the title and fills the rest of the row.
            SeasonsSelectorRow()
        }
    }

    @Composable
    private fun SeasonsSelectorRow() {
        // seasonsRef marks the whole row. restorerRef is the focus restorer's fallback, and only
        // the selected season button attaches it, so focus entering the row without a saved child
        // lands on the selected season.
        val (seasonsRef, restorerRef) = remember { FocusRequester.createRefs() }
        val listOfSeasons: List<Int> by serialContentViewModel.seasonsState.collectAsStateWithLifecycle()
        val selectedSeason: Int by serialContentViewModel.selectedSeasonState.collectAsStateWithLifecycle()

        val localDensity = LocalDensity.current
        // Converts 238 dp to pixels once for each density; it is used only as the negative initial
        // scroll offset.
        val colorCardWidth = remember(localDensity) { with(localDensity) { 238.dp.roundToPx() } }
        // Finds the selected season's index and maps a missing season to 0. For example, with
        // seasons [1, 2, 3], selecting 3 gives 2, while selecting 5 gives -1 and so 0.
        val initialPosition = remember(listOfSeasons, selectedSeason) {
            listOfSeasons.indexOf(selectedSeason).coerceAtLeast(0)
        }
        // rememberLazyListState uses these arguments only when it first creates the state, so a
        // later change to initialPosition does not scroll the row.
        val listState = rememberLazyListState(initialPosition, -colorCardWidth)

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(seasonsRef)
                .focusRestorer(restorerRef),
            state = listState,
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // Keys are the season numbers, so the list must not repeat a season; LazyRow rejects
            // duplicate keys.
            itemsIndexed(listOfSeasons, key = { _, season -> season }) { index, season ->
                SeasonNumberButton(season, restorerRef, selectedSeason)
            }
        }
    }

    @Composable
    private fun SeasonNumberButton(
        season: Int,
        requester: FocusRequester,
        selectedSeason: Int
    ) {
        // Uses isFocused rather than hasFocus, because the box itself is the focus target.
        var seasonFocused by remember { mutableStateOf(false) }
        val interactionSource = remember { NoRippleInteractionSource() }

        Box(
            modifier = Modifier
                .onFocusChanged {
                    // This modifier comes before focusable, so it observes this box's own focus
                    // state.
                    seasonFocused = it.isFocused
                }
                .conditional(season == selectedSeason) { focusRequester(requester) }
                .background(
                    color = when {
                        // Focus takes precedence over selection. A focused button is white; a
                        // selected but unfocused one is translucent white; every other button is
                        // transparent.
                        seasonFocused -> Color.White
                        season == selectedSeason -> RenritecColor.whiteTranparent20
                        else -> Color.Transparent
                    },
                    shape = RoundedCornerShape(10.dp)
                )
                .focusable(interactionSource = interactionSource)
                .onKeyEvent { event ->
                    if (event.type == KeyEventType.KeyDown) {
                        when (event.key) {
                            Key.DirectionCenter,
                            Key.Spacebar,
                            Key.Enter -> {
                                // Analytics is recorded before the view model changes the
                                // selection.
                                serialContentAnalyticsTracker.trackOnSeasonClicked(season)
                                serialContentViewModel.selectSeason(season)
                                // Returning false leaves the event unconsumed, so it keeps
                                // propagating to outer key handlers.
                                return@onKeyEvent false
                            }
                        }
                    }
                    false
                }
                .size(44.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = season.toString(),
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.h6,
                color = when {
                    // The number turns black on the white focused background and stays white
                    // otherwise.
                    seasonFocused -> RenritecColor.mainBlack
                    else -> RenritecColor.white
                },
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }

    @Composable
    private fun EpisodesSelector(
        episodesState: SerialContentViewState.EpisodesLoaded,
        hideDescriptionContainer: () -> Unit,
    ) {
        val localDensity = LocalDensity.current
        val focusManager = LocalFocusManager.current
        // videoViewDataRef marks the episode row; restorerRef goes to every item through
        // EpisodeItemContent as the restorer fallback.
        val (videoViewDataRef, restorerRef) = remember { FocusRequester.createRefs() }
        // Same 238 dp pixel offset as the season row, used for the initial scroll.
        val initialSpace = remember(localDensity) { with(localDensity) { 238.dp.roundToPx() } }
        val episodes = episodesState.episodes
        val initialPosition = remember(episodes) {
            // Starts at the first episode marked as watching now, or at index 0 when none is
            // marked.
            episodes.indexOfFirst { it.isWatchingNow }.coerceAtLeast(0)
        }
        val listState = rememberLazyListState(initialPosition, -initialSpace)
        // The helper is tied to listState, and its events are collected in the LaunchedEffect
        // below.
        val paginationHelper = rememberPaginationHelper(listState)
        // Shared mutable state that is handed to every episode item; the left/right key handler
        // rewrites it with the flag that handler reports.
        val isTopRowFocusable = remember { mutableStateOf(false) }

        // Recomputed only when the episode list changes and passed to every item.
        val noVideoIsWatchingNow = remember(episodes) {
            episodes.none { it.isWatchingNow }
        }

        LazyRow(
            modifier = Modifier
                .focusRequester(videoViewDataRef)
                .focusRestorer(restorerRef)
                .onLeftRightKeyPress { focusable, _ ->
                    isTopRowFocusable.value = focusable
                }
                .onKeyEvent { keyEvent ->
                    if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.DirectionUp) {
                        // Up is forwarded to the focus manager explicitly, and the event is
                        // consumed only if focus actually moved, for example back to the season
                        // row.
                        return@onKeyEvent focusManager.moveFocus(FocusDirection.Up)
                    } else {
                        // All other keys pass through untouched to the items and the left/right
                        // handler.
                        return@onKeyEvent false
                    }
                },
            state = listState,
            contentPadding = PaddingValues(horizontal = 50.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // Items are keyed by videoId, so each episode's id must be unique in the list.
            itemsIndexed(
                items = episodes,
                key = { _, episode -> episode.videoId }
            ) { index, _ ->
                EpisodeItemContent(
                    episodes,
                    noVideoIsWatchingNow,
                    this@DescriptionFeatureSerialContentLoaded,
                    hideDescriptionContainer,
                    restorerRef,
                    isTopRowFocusable,
                )(this, index)
            }
        }
        // Keyed on the helper, so collection restarts if a new helper is returned. Each pagination
        // event loads the previous or next episodes through PaginationHandler.
        LaunchedEffect(
            key1 = paginationHelper,
            block = {
                paginationHelper.observe().collect { PaginationHandler(this@DescriptionFeatureSerialContentLoaded).onPagination(it) }
            }
        )
    }

}
