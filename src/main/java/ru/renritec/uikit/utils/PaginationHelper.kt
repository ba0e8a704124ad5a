/*
 * Remembers a pagination helper across recreation, refreshes its threshold and callbacks on every
 * recomposition, and runs a coroutine that passes each change of the list's last visible index to
 * it.
 */
package ru.renritec.uikit.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

@Composable
fun rememberPaginationHelper(
    state: LazyListState,
    threshold: Int = 3,
    hasPrevProvider: () -> Boolean = { false },
    hasNextProvider: () -> Boolean = { true },
): ComposePaginationHelper {
    // Only the last first-visible index is saved and restored, so the settings below are applied
    // again on every composition.
    val helper = rememberSaveable(saver = SimpleComposePaginationHelper.Saver) {
        SimpleComposePaginationHelper()
    }

    helper.setThreshold(threshold)
    helper.setHasPrevProviderJvm(hasPrevProvider)
    helper.setHasNextProviderJvm(hasNextProvider)

    // Restarts when state changes. Null indexes from an empty layout are dropped, and
    // collectLatest cancels a pending emit when a newer index arrives.
    LaunchedEffect(state) {
        snapshotFlow { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .filterNotNull()
            .collectLatest { lastIndex ->
                helper.handleItemIndexChanging(
                    firstVisibleIndex = state.firstVisibleItemIndex,
                    lastVisibleIndex = lastIndex,
                    lastContentIndex = state.layoutInfo.totalItemsCount
                )
            }
    }

    return helper
}
