/*
 * Animates the swipeable state to expanded only when its current Boolean state differs.
 */
package unnamed

internal suspend fun SwipeableExpandEffect(
    expanded: Boolean,
    swipeableState: ExpandSwipeState
) {
    if (expanded != (swipeableState.currentState.value as Boolean)) {
        swipeableState.animateTo(expanded)
    }
}
