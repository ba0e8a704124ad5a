/*
 * Keeps one AutoScrollLazyListHelper per LazyListState across recompositions and updates its flag
 * on every recomposition. When the list size changes while auto-scroll is on, it scrolls to item
 * 0.
 */
@file:JvmName("AutoScrollLazyListHelperKt")

package ru.renritec.rutubecore.ui.fragment.chat.autoscroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun rememberAutoScrollLazyListHelper(
    list: List<Any?> = emptyList(),
    state: LazyListState = LazyListState(),
): AutoScrollLazyListHelper {
    val coroutineScope = rememberCoroutineScope()
    val helper = remember(state) {
        AutoScrollLazyListHelper(
            scrollState = state,
            coroutineScope = coroutineScope,
        )
    }
    helper.calculateState()
    // The key is the size only, so replacing 10 items with 10 others does not scroll.
    LaunchedEffect(list.size) {
        if (helper.isAutoScrollEnabledJvm()) {
            helper.scrollToStart()
        }
    }
    return helper
}
