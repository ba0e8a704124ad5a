/*
 * Animates the state's animatable toward the target size, wrapped as Millis, with the owner's
 * easing, and then checks whether the animation ended as ia0.Finished.
 */
package unnamed

suspend fun targetSizeRequestSuspend(
    thisApply: SizeAnimationState,
    targetSize: Long,
    owner: SizeAnimationNode
) {
    val animatable = thisApply.animatable
    val target = Millis(targetSize)
    val easing = owner.easing
    val animationResult = Animatable2.animateTo(animatable, target, easing, null, 12)
    if (animationResult.endReason == ia0.Finished) {
        owner.javaClass
    }
}
