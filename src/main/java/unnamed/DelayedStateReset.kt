/*
 * Waits owner.delayMillis and then resets owner.banner: it cancels the banner job and clears its
 * ready flag, does the same for the pulse's launch group when a pulse exists, clears the pulse and
 * indicator flags, and finally hands NoopDelegate.INSTANCE to the banner presenter. The wait is
 * the only suspension point; label becomes 1 before it, so a resume skips straight to the reset,
 * and any other label throws.
 */
package unnamed

class DelayedStateReset(
    private val owner: DelayedStateOwner,
    completion: rw2?,
) : k1e(2, completion), bg5 {
    private var label = 0

    override fun create(value: Any?, completion: rw2): rw2 {
        return DelayedStateReset(owner, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as j13?, completion as rw2) as DelayedStateReset).invokeSuspend(zff.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                ErrorThrower.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            is1.L(result)
        } else {
            is1.L(result)
            Debugger.current()
            // Read when the coroutine starts, so the delay in effect at that moment is the one
            // used.
            val delayMillis = owner.delayMillis
            this.label = 1
            val outcome = v00.u(delayMillis, this)
            val suspended = k13.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        Debugger.current()

        val banner = owner.banner
        banner.job.let { job ->
            job.cancel()
            job.ready = false
        }
        banner.pulse?.let { pulse ->
            val launchGroup = pulse.launchGroup
            launchGroup.cancel()
            launchGroup.ready = false
            pulse.indicator.ready = false
            pulse.ready = false
        }
        banner.presenter.invoke(NoopDelegate.INSTANCE)
        return zff.a
    }
}
