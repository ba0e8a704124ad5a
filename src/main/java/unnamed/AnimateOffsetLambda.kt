/*
 * Animates the given animatable toward the holder's target offset, using a spring with stiffness
 * 400.
 */
package unnamed

suspend fun AnimateOffsetLambda(
    currentAnim: Animatable2,
    holder: AnimatedOffsetHolder
): Unit {
    val offset = holder.targetOffset
    val animationVector = LongValue(offset)
    val animationSpec = AnimationSpecs2.springSpec(stiffness = 400.0f)
    currentAnim.animateTo(animationVector, animationSpec)
}
