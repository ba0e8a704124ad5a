/*
 * Bundles the target state, the previous target state, the controller, the transition and the
 * fraction into a TransitionUpdateContinuation and passes it to jr2.p.
 */
package unnamed

internal class TransitionStateCoroutine(
    private val targetState: Any?,
    private val oldTargetState: Any?,
    private val owner: AnimatedStateController,
    private val transition: Transition2,
    private val fraction: Float,
) {
    suspend operator fun invoke() {
        jr2.p(TransitionUpdateContinuation(targetState, oldTargetState, owner, transition, fraction, null))
    }
}
