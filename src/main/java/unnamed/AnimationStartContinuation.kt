/*
 * Animates the controller's animatable toward 1.0 with a keyframe spec seeded from the
 * controller's initial value.
 */
package unnamed

suspend fun AnimationController.AnimationStartContinuation() {
    val animatable = this.animatable
    val endValue = 1.0f
    val controller = this
    val keyframes = KeyframeBuilder(false)
    keyframes.initialValue = controller.initialValue
    keyframes.addKeyframe(0.0f, 0)
    val keyframeValue = 1.0f
    keyframes.addKeyframe(keyframeValue, controller.targetValue)
    // Two keyframes share the 1.0 position, with the target value first and the initial value
    // second.
    keyframes.addKeyframe(keyframeValue, controller.initialValue)
    val spec = AnimationSpecs2.create(KeyframeSpec(keyframes))
    animatable.animate(endValue, spec)
}
