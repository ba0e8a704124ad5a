package unnamed

import androidx.compose.material3.SheetState
internal suspend fun SheetState.snapToNearest(velocity: Float) {
    val state = this.anchoredDraggableState
    val current = state.currentValue
    // Target chosen from the current offset and the fling velocity
    val dest = state.computeTarget(state.requireOffset(), velocity, current)
    // If the new target is vetoed, the sheet settles back to its current anchor using the same
    // fling velocity.
    if (state.confirmValueChange(dest)) {
        state.anchoredDrag(dest, MutatePriority.Default, SettleAnimation(state, velocity, null))
    } else {
        state.anchoredDrag(current, MutatePriority.Default, SettleAnimation(state, velocity, null))
    }
}
