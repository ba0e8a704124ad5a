package ru.renritec.common.debugpanel.core.devKit

import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

// Written from its callers (the analytics page's AnalyticsScreen and view model): the search bar's typed query, kept
// by the page's view state, and the bar that reports each change of it.
class SearchBarState {
    val query = mutableStateOf("")
}

@Composable
fun PanelSearchBar(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    searchHint: String,
    onSearchStateChanged: (String) -> Unit,
    state: SearchBarState,
) {
    TextField(
        value = state.query.value,
        onValueChange = { state.query.value = it; onSearchStateChanged(it) },
        modifier = modifier.testTag("PanelSearchBar"),
        enabled = isEnabled,
        singleLine = true,
        placeholder = { Text(searchHint) },
    )
}
