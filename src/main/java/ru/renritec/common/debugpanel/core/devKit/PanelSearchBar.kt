/*
 * Renders a Material 3 search bar whose query text and open flag live in PanelSearchBarState, with
 * past searches read from a HistorySource. Submitting from the keyboard records the text in
 * history, sets the query, calls onSearch and closes the bar. Tapping a history row does the same
 * without recording it again. The close icon clears the query and reports an empty search. The
 * container colour follows the open flag through an Animatable that a LaunchedEffect drives.
 */
package ru.renritec.common.debugpanel.core.devKit

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import palette.activeSearchBarColor
import spacer.RowSpacer
import theme.PanelPalette
import theme.panelColors

/**
 * The default state and history source are remembered per composition, so they survive
 * recomposition. The default history starts empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PanelSearchBar(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: String = "Search",
    onSearch: (String) -> Unit = {},
    state: PanelSearchBarState = remember { PanelSearchBarState() },
    historySource: HistorySource = remember { InMemoryHistorySource(emptyList()) }
) {
    val query = state.query
    val active = state.active
    val history = historySource.history.collectAsState()
    // This is only the target colour, recomputed on every recomposition. What gets drawn is the
    // animated value below.
    val containerColor = if (active.value) {
        activeSearchBarColor()
    } else {
        MaterialTheme.colors.h()
    }
    // Seeded once with the first target. Later targets reach it only through the LaunchedEffect at
    // the end.
    val animatableContainerColor = remember { Animatable(containerColor) }

    SearchBar(
        query = query.value,
        onQueryChange = { query.value = it },
        onSearch = { text ->
            historySource.addToHistory(text)
            query.value = text
            onSearch(text)
            active.value = false
        },
        active = active.value,
        onActiveChange = { active.value = it },
        modifier = modifier,
        enabled = enabled,
        placeholder = { Text(placeholder) },
        leadingIcon = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null
            )
        },
        trailingIcon = {
            if (active.value) {
                Icon(
                    imageVector = m0.c_2.a(),
                    contentDescription = "AnalyticsSearchClose",
                    modifier = Modifier.clickable {
                        // Clearing sends an empty string to onSearch but adds nothing to history.
                        query.value = ""
                        active.value = false
                        onSearch("")
                    },
                    tint = panelColors().icon
                )
            }
        },
        colors = SearchBarDefaults.colors(
            containerColor = animatableContainerColor.value,
            inputFieldColors = SearchBarDefaults.inputFieldColors(
                cursorColor = PanelPalette.cursor,
                focusedTextColor = panelColors().text,
                unfocusedTextColor = panelColors().text,
                disabledTextColor = panelColors().text.copy(alpha = 0.38f)
            ),
            dividerColor = panelColors().divider
        )
    ) {
        // Rows appear in the order the source emits them and update when its state changes.
        for (item in history.value) {
            Row(
                modifier = F0_2.g(
                    Modifier
                        .clickable {
                            query.value = item
                            onSearch(item)
                            active.value = false
                        }
                        .fillMaxWidth(),
                    22
                )
            ) {
                Icon(
                    imageVector = Icons.Filled.History,
                    contentDescription = "AnalyticsSearchHistoryIcon",
                    tint = panelColors().icon
                )
                RowSpacer(10)
                Text(item)
            }
        }
    }

    // Animates the container color whenever the bar is opened or closed.
    LaunchedEffect(active.value) {
        // Keyed on the open flag, so each toggle cancels any running animation and moves from the
        // current colour to the new target over 400 ms. For example, opening the bar sets active
        // to true, and the colour fades to activeSearchBarColor.
        animatableContainerColor.animateTo(containerColor, tween(durationMillis = 400))
    }
}
