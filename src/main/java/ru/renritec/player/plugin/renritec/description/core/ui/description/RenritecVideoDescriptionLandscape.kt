/*
 * Shows the landscape video description in one of two layouts, chosen by the target, and hands
 * each layout the composable that draws its widget list. The under-player list reads
 * underThePlayerUiState, while the side list reads uiState. The side list also ends with a spacer
 * for the bottom system-bar inset and the widgets controller item. Both lists pass their scroll
 * state and collected description to InstatusController, tagged with their location.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.description

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.core.utils.InstatusController
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.isEdgeToEdgeEnabled
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun RenritecVideoDescriptionLandscape(
    modifier: Modifier = Modifier,
    controller: RenritecDescriptionController,
    descriptionTarget: RenritecVideoDescriptionLandscapeTarget,
) {
    // The when is exhaustive over the target, so a new target value will not compile until it is
    // given a layout here.
    when (descriptionTarget) {
        RenritecVideoDescriptionLandscapeTarget.UnderThePlayer -> DescriptionLayoutUnderThePlayer(
            modifier = modifier,
            controller = controller,
            descriptionWidgets = { DescriptionWidgetsUnderThePlayer(it) },
        )
        RenritecVideoDescriptionLandscapeTarget.SideOfThePlayer -> DescriptionLayoutSideOfThePlayer(
            modifier = modifier,
            controller = controller,
            descriptionWidgets = { DescriptionWidgetsSideOfThePlayer(it) },
        )
    }
}

@Composable
internal fun DescriptionWidgetsUnderThePlayer(
    controller: RenritecDescriptionController
) {
    // Collecting the state means any new state recomposes the list.
    val description by controller.underThePlayerUiState.collectAsState()

    val listState = rememberLazyListState()
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
    ) {
        items(description.items) { widget ->
            widget.Content(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateItem(),
                location = DescriptionPluginFeatureWidget.Location.UnderThePlayer,
            )
        }
    }
    // The list state is shared with InstatusController so it can see the same scroll position and
    // items that are on screen.
    InstatusController(listState, description, controller.eventManager, DescriptionPluginFeatureWidget.Location.UnderThePlayer)
}

@Composable
internal fun DescriptionWidgetsSideOfThePlayer(
    controller: RenritecDescriptionController
) {
    val description by controller.uiState.collectAsState()

    // Padding is only reserved when edge-to-edge is on: with it off, takeIf gives null and the
    // spacer is 0.dp; with a 24.dp bottom inset it is 24.dp.
    val systemBars = WindowInsets.systemBars.asPaddingValues()
        .takeIf { isEdgeToEdgeEnabled() }
        ?.calculateBottomPadding() ?: 0.dp


    val listState = rememberLazyListState()

    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Only widgets whose hasPadding is true get 12.dp of horizontal padding.
        items(description.items) { widget ->
            widget.Content(
                modifier = Modifier
                    .fillMaxWidth()
                    .conditional(widget.hasPadding()) { padding(horizontal = 12.dp) }
                    // Widgets are not animated when their position in the list changes
                    .animateItem(placementSpec = null),
                location = DescriptionPluginFeatureWidget.Location.SideOfThePlayer,
            )
        }
        // The spacer comes after the widgets so the last widget can scroll clear of the system
        // bar.
        item {
            VerticalSpacer(height = systemBars)
        }
        item {
            // The controller item is always the final entry, below the inset spacer.
            WidgetsControllerItem(controller = controller)
        }
    }

    InstatusController(listState, description, controller.eventManager, DescriptionPluginFeatureWidget.Location.SideOfThePlayer)
}
