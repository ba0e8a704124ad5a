/*
 * Brings an animatable to a target value: it returns early when already there, snaps when
 * disabled, and otherwise animates from the last interaction toward the target one.
 */
package unnamed

class AnimateToTargetJob(
    private val animatable: Animatable2,
    private val target: DpValue,
    private val enabled: Boolean,
    private val targetInteraction: Event2?,
    private val lastInteraction: ValueCell<Event2?>
) {
    suspend fun run() {
        if (animatable.state.value == target) return

        if (!enabled) {
            animatable.snapTo(target)
        } else {
            val last = lastInteraction.value
            animateInteraction(animatable, target, last, targetInteraction)
        }
        lastInteraction.value = targetInteraction
    }
}
