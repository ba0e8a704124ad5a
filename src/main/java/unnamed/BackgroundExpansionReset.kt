package unnamed

class BackgroundExpansionReset(private val backgroundExpandingValue: Animatable2) {
    suspend fun run() {
        // Animates the expansion back to 0f with a 200 ms tween.
        backgroundExpandingValue.a(
            0f,
            AnimationSpecs2.tweenSpec(
                200
            )
        )
    }
}
