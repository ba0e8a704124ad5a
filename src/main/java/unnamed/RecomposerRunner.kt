package unnamed

class RecomposerRunner(
    private val motionDurationScale: kotlin.jvm.internal.Ref.ObjectRef<*>,
    private val recomposer: vza,
    private val source: androidx.lifecycle.LifecycleOwner,
    private val self: cbg,
    completion: rw2?,
) : k1e(2, completion), bg5 {
    private var label = 0

    override fun create(value: Any?, completion: rw2): rw2 {
        return RecomposerRunner(motionDurationScale, recomposer, source, self, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as kotlinx.coroutines.CoroutineScope?, completion as rw2) as RecomposerRunner).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val unit = Unit
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // If resuming raises, the observer is still removed before the exception is rethrown.
            try {
                is1.L(result)
            } catch (e: Throwable) {
                source.lifecycle.removeObserver(self)
                throw e
            }
        } else {
            is1.L(result)
            val durationScaleHolder = this.motionDurationScale.element as yj8?
            if (durationScaleHolder != null) {
                // The scale holder is optional. When present, it is set from the recomposer before
                // running.
                durationScaleHolder.b = jr2.b(recomposer.x)
            }

            var outcome: Any?
            try {
                val recomposer = this.recomposer
                // The label is set before the call, so if it suspends, the resumed pass goes to
                // the removal step.
                this.label = 1
                val body = uza(recomposer, null)
                val job = q0h.I(context)
                outcome = uo8.z0(recomposer.a, tza(recomposer, body, job, null), this)
            } catch (e: Throwable) {
                source.lifecycle.removeObserver(self)
                throw e
            }
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            if (outcome !== suspended) {
                outcome = unit
            }
            if (outcome === suspended) {
                return suspended
            }
        }
        // Normal completion also removes the observer, so every exit path unregisters self.
        source.lifecycle.removeObserver(self)
        return unit
    }
}
