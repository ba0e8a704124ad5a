/*
 * Inside a scroll scope, animates a lazy list to an item index and offset by wrapping the list
 * state and this scope in a lazy layout scroll scope. The suppressions allow this file to reach
 * internal Compose declarations.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.lazy.layout.animateScrollToItem
import androidx.compose.foundation.gestures.ScrollScope as FlowScope
import androidx.compose.foundation.lazy.LazyListState as KeyState
import androidx.compose.foundation.lazy.LazyLayoutScrollScope as LazyScrollScope

internal suspend fun FlowScope.lazyScrollToItemLambda(
    keyState: KeyState,
    index: Int,
    scrollOffset: Int
) {
    LazyScrollScope(keyState, this).animateScrollToItem(
        index,
        scrollOffset,
        100,
        keyState.density
    )
}
