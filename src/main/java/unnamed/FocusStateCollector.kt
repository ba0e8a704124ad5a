package unnamed

class FocusStateCollector(
    private val source: oe6,
    private val isFocused: er8,
    completion: rw2?,
) : k1e(2, completion), bg5 {
    private var label = 0

    override fun create(value: Any?, completion: rw2): rw2 {
        return FocusStateCollector(source, isFocused, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as kotlinx.coroutines.CoroutineScope?, completion as rw2) as FocusStateCollector).invokeSuspend(Unit)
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
            val buffer = ArrayList<Any?>()
            val flow = source.b()
            // Collected items go into a buffer created for this invocation, so separate runs never
            // share one.
            val collector = ez0(buffer, isFocused, 2.toByte())
            // The label moves to 1 before collecting, so a resume after suspension goes straight
            // to completion.
            this.label = 1
            val outcome = flow.a(collector, this)
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
