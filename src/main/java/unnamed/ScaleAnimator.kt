package unnamed

class ScaleAnimator(
    private val scale: Animatable2,
    private val visible: Boolean,
    private val animation: SizeMode
) {
    suspend fun run() {
        // Shown animates to full size; hidden shrinks to 80 percent.
        scale.animateTo(if (visible) 1.0f else 0.8f, animation)
    }
}
