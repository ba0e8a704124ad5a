/*
 * A two-argument suspend lambda that asks the focus requester for focus only when both
 * requestFocus and canFocus are true. create ignores its value argument and copies the captured
 * flags and requester into a new instance. invoke runs that instance at once and returns Unit
 * whatever the outcome, and a failed incoming result is rethrown before any focus request.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import androidx.compose.ui.focus.FocusRequester
internal class RequestFocusLambda(
    private val requestFocus: Boolean,
    private val canFocus: Boolean,
    private val focusRequester: FocusRequester,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        RequestFocusLambda(requestFocus, canFocus, focusRequester, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as RequestFocusLambda
        val unit = Unit
        lambda.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        p1.getOrThrow()
        if (requestFocus && canFocus) {
            focusRequester.requestFocus()
        }
        return Unit
    }
}
