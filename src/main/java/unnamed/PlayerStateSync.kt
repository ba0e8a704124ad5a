package unnamed

// Runs the matching callback when the player's flag changes and keeps the counter in step.
fun PlayerStateSync(player: Action2, input: PlayerStateOwner) {
    val isDynamic = player.isCurrentMediaItemDynamic()
    val dynamicControllerNotifier = input.dynamicState.get()
    // Acts only on a change, so repeated calls with the same flag fire nothing.
    if (dynamicControllerNotifier != isDynamic) {
        if (dynamicControllerNotifier) {
            input.onDynamicEnded(input.currentParams())
            // The counter falls on end and rises on start.
            input.dynamicCount.decrementAndGet()
        } else {
            input.onDynamicStarted(input.currentParams())
            input.dynamicCount.incrementAndGet()
        }
        input.dynamicState.set(isDynamic)
    }
}
