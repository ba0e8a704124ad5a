/*
 * Wraps the packed Long color in ColorSecondary and animates the container color controller toward
 * it with a 400 ms tween.
 */
package unnamed

class ColorAnimationEffect(
    private val animatableContainerColor: SizeController,
    private val containerColor: Long
) {
    suspend operator fun invoke() {
        val containerColoAlpha4061 = ColorSecondary(containerColor)
        animatableContainerColor.animateTo(
            targetValue = containerColoAlpha4061,
            animationSpec = AnimationSpecs.tween(durationMillis = 400),
        )
    }

}
