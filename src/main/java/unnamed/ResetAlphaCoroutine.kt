/*
 * Hands zero and the outgoing animation spec to a on the owner's alpha.
 */
package unnamed

internal class ResetAlphaCoroutine(
    private val owner: ResetAlphaOwner,
    private val outgoingAnimationSpec: AnimationSpecHolder,
) {
    suspend operator fun invoke() {
        owner.alpha.a(0.0f, outgoingAnimationSpec)
    }
}
