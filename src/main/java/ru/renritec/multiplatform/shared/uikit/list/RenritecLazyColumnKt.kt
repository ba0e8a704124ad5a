package ru.renritec.multiplatform.shared.uikit.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

/**
 * Reads .value on each call, so a snapshotFlow block using it re-runs when the state is replaced.
 */
public fun lazyListStateOf(state: MutableState<LazyListState>): LazyListState {
    return state.value
}

/**
 * Written from its caller (a season's episodes screen): a lazy column of [items] over [renritecLazyListState]'s list
 * state, which asks for the next or previous page as the visible items near an end (RenritecLazyColumnScrollObserver).
 * [footer] is drawn after the items, with whether the next and the previous page are loading. With [enableItemPlacement] the items are keyed by [itemKey], so their rows can animate their placement.
 */
@Composable
fun <T : Any> RenritecLazyColumn(
    modifier: Modifier = Modifier,
    renritecLazyListState: RenritecLazyListState,
    items: ImmutableList<T>,
    itemKey: (T) -> Any,
    enableItemPlacement: Boolean = false,
    footer: @Composable LazyItemScope.(isLoadingNext: Boolean, isLoadingPrevious: Boolean) -> Unit = { _, _ -> },
    itemContent: @Composable LazyItemScope.(T) -> Unit,
    bottomContentPadding: Dp = 0.dp,
) {
    LaunchedEffect(renritecLazyListState) {
        RenritecLazyColumnScrollObserver(renritecLazyListState, renritecLazyListState.listState)(this)
    }
    LazyColumn(
        modifier = modifier,
        state = renritecLazyListState.listState.value,
        contentPadding = PaddingValues(bottom = bottomContentPadding),
    ) {
        items(count = items.size, key = if (enableItemPlacement) { index -> itemKey(items[index]) } else null) { index ->
            itemContent(items[index])
        }
        item { footer(renritecLazyListState.isLoadingNext.value, renritecLazyListState.isLoadingPrevious.value) }
    }
}
