/*
 * Wraps presenter.start as a one-argument suspend lambda. invoke builds a fresh copy bound to the
 * given continuation and runs it. invokeSuspend passes the suspension marker through and returns
 * Unit when start completes at once.
 */
package unnamed

class PresenterStartLambda(
    private val presenter: VideoAdPresenter,
    completion: Continuation<*>?
) : SuspendLambda(1, completion), OneArgFunction<Any?, Any?> {

    override fun create(completion: Continuation<*>): Continuation<*> =
        PresenterStartLambda(presenter, completion)

    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as PresenterStartLambda).invokeSuspend(Unit)

    override fun invokeSuspend(p1: Any?): Any? {
        Results.throwOnFailure(p1)
        val result = presenter.start(this)
        return if (result === CoroutineSingletons.COROUTINE_SUSPENDED) result else Unit
    }
}
