package unnamed

class TapGestureDetector(
    private val gestureScope: b8a,
    private val onPress: cg5,
    private val onLongPress: nf5,
    private val onDoubleTap: nf5,
    private val onTap: nf5,
    completion: rw2?,
) : k1e(2, completion), bg5 {
    private var scope: Any? = null
    private var label = 0

    override fun create(value: Any?, completion: rw2): rw2 {
        val lambda = TapGestureDetector(gestureScope, onPress, onLongPress, onDoubleTap, onTap, completion)
        // The incoming value is kept as the scope and passed to the handler, so each invocation
        // needs its own instance.
        lambda.scope = value
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as kotlinx.coroutines.CoroutineScope?, completion as rw2) as TapGestureDetector).invokeSuspend(Unit)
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
            val scope = this.scope as kotlinx.coroutines.CoroutineScope?
            val pressScope = zba(gestureScope)
            val pointerScope = gestureScope
            val handler = a8e(scope, onPress, onLongPress, onDoubleTap, onTap, pressScope, null)
            // The label advances before the suspending call, so a resume continues at the
            // completion branch instead of restarting detection.
            this.label = 1
            val outcome = d73.i(pointerScope, handler, this)
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
