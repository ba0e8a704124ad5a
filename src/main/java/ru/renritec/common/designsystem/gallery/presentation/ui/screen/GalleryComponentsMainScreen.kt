/*
 * Renders the gallery's main screen as a themed Scaffold with a top bar and a lazy list of
 * components grouped by the first letter of their resolved name. Screen data comes in only through
 * MainScreenState, and the top bar's back click and the list items pass actions up through
 * onSendAction. Effects from the shared flow are narrowed to main-screen effects and collected
 * while the screen stays in composition, but the collector does nothing with them yet.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import ru.renritec.common.designsystem.core.extensions.stringRes
import ru.renritec.common.designsystem.core.theme.AppTheme
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDefaults
import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction
import ru.renritec.common.designsystem.gallery.domain.effect.GalleryComponentsUiEffects
import ru.renritec.common.designsystem.gallery.domain.state.GalleryComponentsState
import ru.renritec.common.designsystem.gallery.presentation.ui.base.main.GalleryComponentsAlphabetItem
import ru.renritec.common.designsystem.gallery.presentation.ui.base.main.GalleryComponentsTopBar
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge

/**
 * Stateless entry point: it draws whatever state it is given and leaves all handling to the
 * caller.
 */
@Composable
internal fun GalleryComponentsMainScreen(
    mainScreenState: GalleryComponentsState.MainScreenState,
    effects: SharedFlow<Any>,
    onSendAction: (GalleryComponentsAction.MainScreenActions) -> Unit,
    modifier: Modifier = Modifier,
) {
    AppTheme {
        val colors = GalleryComponentsDefaults.mainScreenColors()

        Scaffold(
            modifier = modifier
                .statusBarHeightEdgeToEdge()
                .fillMaxWidth(),
            topBar = {
                GalleryComponentsTopBar(
                    deviceType = mainScreenState.deviceType,
                    onBackClick = { onSendAction(GalleryComponentsAction.MainScreenActions.NavigateActions.Back) }
                )
            },
            containerColor = colors.background,
            content = { innerPadding ->
                GalleryComponentsMainListComponents(
                    state = mainScreenState,
                    onSendAction = onSendAction,
                    modifier = Modifier.padding(innerPadding)
                )
            },
        )
    }

    // Обработка эффектов
    LaunchedEffect(Unit) {
        // With the Unit key the collection starts once when the screen enters composition and is
        // not restarted on recomposition; collectLatest cancels a still-running handler when a
        // newer effect arrives.
        effects
            .filterIsInstance<GalleryComponentsUiEffects.MainScreenUiEffects>()
            .collectLatest { effect ->
                // Обработка эффектов, если нужно
            }
    }
}

@Composable
internal fun GalleryComponentsMainListComponents(
    state: GalleryComponentsState.MainScreenState,
    onSendAction: (GalleryComponentsAction.MainScreenActions) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each component is grouped under the uppercased first character of its localized name, so
    // "badge" and "Button" both land under "B"; first() throws on an empty name. The sorted map
    // orders groups by natural string order, placing Latin letters before Cyrillic ones.
    val listComponentsItemsGroups = state.listComponents
        .groupBy { it.nameResId.stringRes.first().uppercaseChar().toString() }
        .toSortedMap()

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Each group's letter serves as its item key; map keys are unique, so no duplicate keys
        // reach LazyColumn, and item state follows its letter when groups change.
        items(
            items = listComponentsItemsGroups.toList(),
            key = { (itemKey, _) -> itemKey }
        ) { (itemValue, groupListComponents) ->
            GalleryComponentsAlphabetItem(
                label = itemValue,
                listComponents = groupListComponents.toImmutableList(),
                model = state.openedGroups[itemValue],
                onSendAction = onSendAction,
            )
        }
    }
}
