/*
 * Draws the analytics debug screen as stateless composables: everything shown comes from the
 * AnalyticsViewState passed in, and each user action is only forwarded through a callback.
 * AnalyticsScreen puts a search bar and a floating filter menu around a Scaffold, whose top bar
 * holds a title, a clear button and a logging switch, and whose body is AnalyticContent. One
 * LazyListState is shared by the event list and the top bar, so the bar shows its shadow divider
 * only once the list has been scrolled. AnalyticContent picks a spinner, a stub message or the
 * event list from the content state.
 */
package ru.renritec.common.debugpanel.core.features.analytics

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.common.debugpanel.core.R
import ru.renritec.common.debugpanel.core.devKit.PanelFloatingActionMenuLayout
import ru.renritec.common.debugpanel.core.devKit.PanelRoundedContainer
import ru.renritec.common.debugpanel.core.devKit.PanelSearchBar
import ru.renritec.common.debugpanel.core.utils.PreviewContainerKids
import ru.renritec.common.debugpanel.core.utils.PreviewContainerMain
import ru.renritec.common.debugpanel.core.utils.getSystemBackgroundColor
import ru.renritec.core.utils.limitSizeByScreenConfiguration
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

/**
 * All parameters have defaults, so the previews can call it with no arguments and get an empty
 * default view state with no-op callbacks.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun AnalyticsScreen(
    onClearButtonClick: () -> Unit = {},
    onSearchQueryChange: (String) -> Unit = {},
    viewState: AnalyticsScreenViewModel.AnalyticsViewState = AnalyticsScreenViewModel.AnalyticsViewState(),
    onFilterChange: (AnalyticsFilter) -> Unit = {},
    onFilterButtonClick: () -> Unit = {},
    onLoggingEnablingChange: (Boolean) -> Unit = {},
) {
    // Plain remember keeps the scroll state across recompositions only, not in saved instance
    // state. The same object is read by the top bar for its divider and driven by the LazyColumn,
    // so both must get this instance.
    val lazyColumnState: LazyListState = remember { LazyListState() }
    PanelFloatingActionMenuLayout(
        modifier = Modifier
            .limitSizeByScreenConfiguration()
            .safeDrawingPadding(),
        isOpen = viewState.isFilterOpen,
        onToggleClick = onFilterButtonClick,
        floatButtonIcon = Icons.Outlined.FilterList,
        actionMenuContent = {
            PanelRoundedContainer(text = "Фильтр") {
                // Filter edits go straight to onFilterChange. The menu's open state is not kept
                // here: it comes from viewState.isFilterOpen and is toggled only through
                // onFilterButtonClick.
                AnalyticsFilterContent(state = viewState, onStateChange = onFilterChange)
            }
        },
    ) {
        // Search input is turned off while the filter menu is open. Each query change is reported
        // upward, and the bar's shown state comes back from viewState.
        PanelSearchBar(
            modifier = Modifier.align(Alignment.TopCenter),
            isEnabled = !viewState.isFilterOpen,
            searchHint = "Поиск по ивентам",
            onSearchStateChanged = onSearchQueryChange,
            state = viewState.searchPanelState,
        )
        val systemBackgroundColor = getSystemBackgroundColor()
        // The 64.dp top padding puts the Scaffold below the search bar, which is aligned to the
        // top of the same layout.
        Scaffold(
            modifier = Modifier
                .padding(top = 64.dp),
            topBar = {
                AnalyticsAppBarLayout(
                    modifier = Modifier.fillMaxWidth(),
                    showDivider = lazyColumnState.canScrollBackward,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.debug_panel_tab_ae),
                            style = MaterialTheme.typography.h6,
                        )
                        IconButton(
                            onClick = onClearButtonClick,
                        ) {
                            Icon(
                                modifier = Modifier.size(24.dp),
                                imageVector = Icons.Outlined.Delete,
                                contentDescription = "clearAllAeSend",
                            )
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = "Логировать события аналитики",
                            style = MaterialTheme.typography.body1,
                        )
                        // The switch is controlled: it shows viewState.isLoggingEnabled and only
                        // passes the requested value on, so it flips only after the caller updates
                        // the view state.
                        Switch(
                            checked = viewState.isLoggingEnabled,
                            onCheckedChange = onLoggingEnablingChange,
                        )
                    }
                }
            },
            backgroundColor = systemBackgroundColor,
            content = { paddingValues: PaddingValues ->
                AnalyticContent(
                    modifier = Modifier.padding(paddingValues),
                    lazyListState = lazyColumnState,
                    viewState = viewState,
                )
            },
        )
    }
}

@Composable
fun AnalyticContent(
    modifier: Modifier = Modifier,
    viewState: AnalyticsScreenViewModel.AnalyticsViewState,
    lazyListState: LazyListState = LazyListState(),
) {
    Box(
        modifier = modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Exactly one of the three branches is drawn, chosen by the current content state.
        when (val screenState = viewState.contentState) {
            is AnalyticsScreenViewModel.AnalyticContentState.Loading -> {
                // No align modifier is given, so the spinner takes the Box's TopStart alignment
                // rather than the centre.
                SimpleCircularProgressIndicator(true)
            }
            is AnalyticsScreenViewModel.AnalyticContentState.Stub -> {
                // Only the stub message is centred in the Box; it shows the text carried by the
                // Stub state.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = screenState.message,
                    style = MaterialTheme.typography.caption,
                    textAlign = TextAlign.Center,
                )
            }
            is AnalyticsScreenViewModel.AnalyticContentState.Content -> {
                // Uses the lazyListState passed in, which lets AnalyticsScreen's top bar react to
                // this list's scroll position.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = lazyListState,
                ) {
                    // Draws one AnalyticsEventItem per element of data. No key is given, so items
                    // are tracked by position in the list.
                    items(screenState.data) { eventData ->
                        AnalyticsEventItem(eventData)
                    }
                }
            }
        }
    }
}

/**
 * Lays out the top-bar content in a padded column with the system background and can add a bottom
 * shadow line. The defaults give 24.dp side and 16.dp top and bottom padding.
 */
@Composable
private fun AnalyticsAppBarLayout(
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    contentHorizontalPadding: Dp = 24.dp,
    contentVerticalPadding: Dp = 16.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        if (showDivider) {
            // The divider is transparent, so only its cerulean-tinted 10.dp shadow shows, at the
            // bottom edge of the bar.
            Divider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .shadow(elevation = 10.dp, spotColor = RenritecColor.cerulean),
                color = Color.Transparent,
            )
        }
        // The Column is drawn after the divider and so lies on top of it. Background comes before
        // padding in the chain, so the padded area is filled too.
        Column(
            modifier = Modifier
                .background(getSystemBackgroundColor())
                .padding(
                    horizontal = contentHorizontalPadding,
                    vertical = contentVerticalPadding,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}

/**
 * Renders the screen with all defaults inside PreviewContainerMain.
 */
@Preview
@Composable
private fun AnalyticsScreenMainPreview() {
    PreviewContainerMain {
        AnalyticsScreen()
    }
}

/**
 * Same default screen as the main preview, inside PreviewContainerKids instead.
 */
@Preview
@Composable
private fun AnalyticsScreenKidsPreview() {
    PreviewContainerKids {
        AnalyticsScreen()
    }
}
