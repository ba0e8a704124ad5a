package unnamed

import androidx.compose.foundation.lazy.layout.animateScrollToItem

internal suspend fun FlowScope.lazyScrollToItemLambda(
    keyState: KeyState,
    index: Int,
    scrollOffset: Int
) {
    // Density is read from the measure state at the moment of the call.
    LazyScrollScope(this, keyState).animateScrollToItem(
        index,
        scrollOffset,
        100,
        keyState.measureState.value.density
    )
}
