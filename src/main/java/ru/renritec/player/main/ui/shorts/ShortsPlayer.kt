/*
 * Builds the shorts screen: a pull-to-refresh box holding a vertical pager of pages, overlaid by a
 * top gradient, back and volume buttons, an error view and the refresh indicator. Screen flags and
 * the item list come from view model flows collected as state. The pager syncs both ways: a new
 * desired page from the model scrolls the pager, and each settled page goes through
 * PageChangeCollector to the player.
 */
package ru.renritec.player.main.ui.shorts

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import errorview.ErrorView

import ru.renritec.player.main.ui.shorts.viewmodels.ShortsPlayerViewModel
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.volume.ui.ButtonVolume
import ru.renritec.uikit.utils.systemInsetsPadding

import testtags.automationId

import theme.IndicatorBackground
import theme.IndicatorContent

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShortsPlayer(
    player: MediaSessionPlayer,
    onBackClick: () -> Unit,
    model: ShortsPlayerViewModel,
) {
    // Gradient stops: black at 20% alpha at the top, fading to transparent at 30% of the height,
    // so only the top band is darkened.
    val listBrush =
        listOf(0f to Color.Black.copy(alpha = 0.2f), 0.3f to Color.Transparent)

    // Each flow collected here recomposes the screen whenever the view model changes its value.
    val isPullRefreshDisabled by model.isPullRefreshDisabled.collectAsState()
    val isScrollLocked by model.isScrollLocked.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsState()

    // Refresh progress is driven by the model's flag, not by this state; while refreshing, the
    // indicator rests 120dp from the top.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = model::onRefresh,
        refreshingOffset = 120.dp,
    )
    // Box children draw in order, so everything after the pager is layered above it, with the
    // refresh indicator on top.
    Box(
        modifier = Modifier
            .automationId("shorts_player_surface")
            .pullRefresh(
                state = pullRefreshState,
                enabled = !isPullRefreshDisabled,
            ),
    ) {
        // A scroll lock blocks only swipes; scrolling to the desired page from code still works.
        PlayerPager(
            player = player,
            shortsPlayerViewModel = model,
            userScrollEnabled = !isScrollLocked,
        )

        // Full-size overlay drawn over the pager to hold the top gradient.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(*listBrush.toTypedArray())),
        )

        IconButton(
            onClick = { onBackClick() },
            modifier = Modifier
                .systemInsetsPadding()
                .padding(
                    start = 8.dp,
                )
                .size(36.dp)
                .align(Alignment.TopStart)
                .automationId("shorts_player_button_back"),
        ) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
        ButtonVolume(
            modifier = Modifier
                .systemInsetsPadding()
                .padding(
                    end = 8.dp,
                )
                .size(36.dp)
                .align(Alignment.TopEnd),
            player = player,
        )

        // Drawn after the pager and buttons so it appears above them.
        model.ErrorView()
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = IndicatorBackground,
            contentColor = IndicatorContent,
        )
    }
}

/**
 * Shows one page per item and keeps the pager, the shared current page and the player in step.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlayerPager(
    player: MediaSessionPlayer,
    shortsPlayerViewModel: ShortsPlayerViewModel,
    userScrollEnabled: Boolean,
) {
    val items by shortsPlayerViewModel.items.collectAsState()
    // State remembered inside this branch is dropped when the list empties, so pager and current
    // page restart at page 0 when items return.
    if (items.isNotEmpty()) {
        // Written only by the collector, so a page becomes current once the pager has settled on
        // it, not mid-swipe.
        val currentPage = remember { mutableStateOf(0) }
        // The count lambda reads the list, so the page count follows the list size.
        val pagerState = rememberPagerState(pageCount = { items.size })
        val desiredPage by shortsPlayerViewModel.desiredPage.collectAsState()
        // Restarts for each new desired page; e.g. desired page 3 while showing page 1 jumps
        // straight to 3 without animation, and nothing happens when already there.
        LaunchedEffect(desiredPage) {
            if (desiredPage != pagerState.currentPage) {
                pagerState.scrollToPage(desiredPage)
            }
        }
        // Every settled page is reported to the player
        LaunchedEffect(Unit) {
            // Keyed on Unit, so one collector lives for the whole branch; it receives the first
            // settled page (0) at once and then each change.
            snapshotFlow { pagerState.settledPage }
                .collect(PageChangeCollector(shortsPlayerViewModel, currentPage))
        }
        // Overscroll effect is disabled for the pager
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            VerticalPager(
                state = pagerState,
                beyondViewportPageCount = 2,
                pageSpacing = 8.dp,
                userScrollEnabled = userScrollEnabled,
            ) { page ->
                ShortsPlayerPage(
                    player = player,
                    viewModel = shortsPlayerViewModel,
                    item = items[page],
                    isCurrentPage = page == currentPage.value,
                )
            }
        }
    }
}
