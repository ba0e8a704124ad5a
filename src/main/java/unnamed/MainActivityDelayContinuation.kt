/*
 * Deactivates the activity's controller, then posts an action to its content view with zero delay.
 * The action therefore runs on a later turn of the view's message queue, not inside this coroutine
 * step.
 */
package unnamed

import kotlin.coroutines.Continuation
import ru.renritec.app.MainActivity

class MainActivityDelayContinuation(
    private val activity: MainActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return MainActivityDelayContinuation(activity, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<Any?>) as MainActivityDelayContinuation).invokeSuspend(Unit)
        return Unit
    }

    override suspend fun invokeSuspend(result: Any): Any {
        activity.getController().setActive(false)
        val contentView = activity.getBinding().contentView
        contentView.postDelayed(ActionRunnable2(activity, 12.toByte()), 0L)
        return Unit
    }
}
