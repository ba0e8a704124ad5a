package unnamed

import androidx.compose.ui.focus.FocusRequester
class RequestFocusLambda(
    private val requestFocus: Boolean,
    private val canFocus: Boolean,
    private val focusRequester: FocusRequester,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), SuspendFunction2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        RequestFocusLambda(requestFocus, canFocus, focusRequester, completion)

    /**
     * The result of invokeSuspend is discarded, so this always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as RequestFocusLambda
        val unit = Unit
        lambda.invokeSuspend(unit)
        return unit
    }

    override fun invokeSuspend(p1: Any?): Any? {
        Results.throwOnFailure(p1)
        // Focus is requested only when both flags are true; otherwise nothing happens.
        if (requestFocus && canFocus) {
            FocusRequester.requestFocus(focusRequester)
        }
        return Unit
    }
}
