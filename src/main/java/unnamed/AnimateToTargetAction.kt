package unnamed

internal class AnimateToTargetAction(
    private val newTarget: Any?,
    private val animatable: Animatable2,
    private val animSpec: AnimatedFloat,
    private val listener: AnimatedFloat
) {

    suspend operator fun invoke() {
        // An unchanged target skips both the animation and the listener call.
        if (newTarget != animatable.targetValue) {
            animatable.SizeController(
                targetValue = newTarget,
                animationSpec = animSpec.value
            )

            // A null listener skips the call.
            listener.value?.invoke(animatable.value)

        }
    }
}
