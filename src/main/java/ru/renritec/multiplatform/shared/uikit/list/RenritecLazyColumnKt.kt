package ru.renritec.multiplatform.shared.uikit.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Reads .value on each call, so a snapshotFlow block using it re-runs when the state is replaced.
 */
public fun lazyListStateOf(state: MutableState<LazyListState>): LazyListState {
    return state.value
}
