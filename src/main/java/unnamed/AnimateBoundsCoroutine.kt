/*
 * Assigns fixed values to all four edge offsets of the animatable, then calls animate, so the
 * animation starts from these offsets.
 */
package unnamed

internal class AnimateBoundsCoroutine(
    private val animatable: InteractionAnimatable,
    private val owner: PrevPageController,
) {
    suspend operator fun invoke() {
        animatable.startOffset = 6 * 1.0f
        animatable.topOffset = 12 * 1.0f
        animatable.endOffset = 8 * 1.0f
        animatable.bottomOffset = 8 * 1.0f
        animatable.animate()
    }
}
