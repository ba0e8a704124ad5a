package unnamed

class VisibilityCollector(
    private val state: StateHandle,
    completion: rw2?,
) : k1e(2, completion), bg5 {
    private var visible = false
    private var label = 0

    /**
     * Each emission gets a fresh instance holding the Boolean; a value of any other type fails the
     * cast.
     */
    override fun create(value: Any?, completion: rw2): rw2 {
        val lambda = VisibilityCollector(state, completion)
        lambda.visible = value as Boolean
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val flag = value as Boolean
        val lambda = create(flag, completion as rw2) as VisibilityCollector
        val unit = Unit
        lambda.invokeSuspend(unit)
        return unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            is1.L(result)
            // Only a false value disposes the state; true does nothing.
            if (!visible) {
                (state as StateWrapper).dispose()
            }
            return Unit
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
