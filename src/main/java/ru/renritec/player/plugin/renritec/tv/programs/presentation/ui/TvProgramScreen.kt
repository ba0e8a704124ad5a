// Written from the R8-merged code of ViewUtils.showTvProgramScreen (TvProgramScreenInternal) and its callers.
package ru.renritec.player.plugin.renritec.tv.programs.presentation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import ru.renritec.player.plugin.renritec.tv.programs.presentation.FocusedSection
import ru.renritec.player.plugin.renritec.tv.programs.presentation.TvProgramViewModel
import unnamed.ProgramItem

/**
 * Lays out three lazy columns side by side: categories, then channels of the selected category,
 * then programs of the selected channel. All state comes from the view model, and D-pad focus
 * drives selection.
 */
@Composable
fun TvProgramScreen(modifier: Modifier, title: String) {
    // The view model is resolved through Koin, and each of its state flows is collected so that
    // any change recomposes the columns that read it.
    val viewModel = koinViewModel<TvProgramViewModel>()
    val categories by viewModel.categoriesState.collectAsState()
    val focusedSection by viewModel.focusedSectionState.collectAsState()
    val programs by viewModel.programsState.collectAsState()
    val selectedCategory by viewModel.selectedCategoryState.collectAsState()
    val channels by viewModel.channelsState.collectAsState()
    val selectedChannel by viewModel.selectedChannelState.collectAsState()
    val paging by viewModel.channelsPagingState.collectAsState()

    // Back steps from programs to channels to categories; from categories it is left to the player.
    BackHandler(enabled = focusedSection != FocusedSection.CATEGORIES) { viewModel.onBack() }

    // Each column takes an equal third of the row's width through the weight in the Column helper,
    // with 12dp between columns.
    Row(
        modifier = modifier.fillMaxSize().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Focusing a category and clicking it both call onCategoryFocus, so moving focus onto a
        // category already selects it; the selected one is drawn bold.
        Column {
            itemsIndexed(categories) { _, category ->
                Item(category.name, category.id == selectedCategory, { viewModel.onCategoryFocus(category.id) }) {
                    viewModel.onCategoryFocus(category.id)
                }
            }
        }
        Column {
            // After a failed channel page load, a "↻" item at the top reloads the channels
            // together with their programs; it does nothing on focus.
            if (paging.hasError) item { Item("↻", false, {}) { viewModel.reloadChannelsWithTvPrograms() } }
            itemsIndexed(channels) { index, channel ->
                Item("${channel.timeTitle.orEmpty()} ${channel.currentProgramTitle}", channel.id == selectedChannel, {
                    viewModel.onChannelFocus(channel.id)
                    // Focusing the edge items pages the list. With 20 channels and a next page,
                    // focusing index 19 loads the next page. With a single item, both checks hold,
                    // so both pages are requested.
                    if (index == channels.lastIndex && paging.next != null) viewModel.loadNextChannelsPage()
                    if (index == 0 && paging.previous != null) viewModel.loadPreviousChannelsPage()
                }) { viewModel.onChannelClick(channel.id) }
            }
        }
        Column {
            // Programs are never marked selected and do nothing on focus; a click calls
            // onTvProgramClick without saying which program.
            if (programs.hasError) item { Item("↻", false, {}) { viewModel.reloadTvPrograms() } }
            itemsIndexed(programs.programs) { _, program: ProgramItem ->
                Item("${program.title} ${program.category}", false, {}) { viewModel.onTvProgramClick() }
            }
        }
    }

    // Keyed on title, so categories load on the first composition and again each time the title
    // changes.
    LaunchedEffect(title) { viewModel.loadCategories() }
}

/**
 * Inside this file this shadows Compose's Column: it is a full-height LazyColumn with an equal
 * share of the row's width.
 */
@Composable
private fun RowScope.Column(content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit) {
    LazyColumn(modifier = Modifier.weight(1f).fillMaxHeight(), content = content)
}

/**
 * onFocusChanged sits before clickable, so it sees the focus of the clickable's focus target and
 * fires onFocus only when focus is gained.
 */
@Composable
private fun Item(text: String, selected: Boolean, onFocus: () -> Unit, onClick: () -> Unit) {
    Text(
        text = text,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier
            .onFocusChanged { if (it.isFocused) onFocus() }
            .clickable(onClick = onClick)
            .padding(8.dp),
    )
}
