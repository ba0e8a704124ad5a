/*
 * Animates owner.animatable to offset, using w3e.f when useDefaultSpec is set and the owner's own
 * spec otherwise. Does nothing if animatable is null.
 */
package unnamed

class ScrollOffsetAnimator(
    private val owner: SizeViewModel,
    private val offset: Float
) {
    suspend operator fun invoke() {
        val animatable = owner.animatable ?: return
        val spec = if (owner.useDefaultSpec) w3e.f else owner.animationSpec
        animatable.a(offset, spec)
    }
}
