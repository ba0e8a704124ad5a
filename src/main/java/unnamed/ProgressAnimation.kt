package unnamed

class ProgressAnimation(
    private val progressAnimatable: g80,
    private val targetProgress: Float,
    private val animationDurationMillis: Int,
    private val currentOnTimeout: zkd,
    completion: rw2?,
) : k1e(2, completion), bg5 {
    private var label = 0

    override fun create(value: Any?, completion: rw2): rw2 {
        return ProgressAnimation(progressAnimatable, targetProgress, animationDurationMillis, currentOnTimeout, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as kotlinx.coroutines.CoroutineScope?, completion as rw2) as ProgressAnimation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            is1.L(result)
        } else {
            is1.L(result)
            // The spec takes its duration from animationDurationMillis.
            val floatSpec = yz8.U(animationDurationMillis, 0, z94.a, 2)
            // Set before animating so the resumed call only runs the timeout callback.
            this.label = 1
            // currentOnTimeout is read only after this call completes, so a value replaced during
            // the animation is the one invoked.
            val outcome = g80.a(progressAnimatable, targetProgress, floatSpec, null, this, 12)
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        (currentOnTimeout.value as lf5).invoke()
        return Unit
    }
}
