/*
 * Moves focus to resetButtonFocusRequester only when isTv is true, as a coroutine body that never
 * suspends; on other devices it does nothing. invoke builds a fresh instance, runs it at once and
 * returns Unit. label is never advanced, so every run takes the label-0 path, and any other label
 * throws.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class TvResetFocusAction(
    private val isTv: Boolean,
    private val resetButtonFocusRequester: androidx.compose.ui.focus.FocusRequester,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return TvResetFocusAction(isTv, resetButtonFocusRequester, completion as Continuation<Any?>)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val lambda = create(value as kotlinx.coroutines.CoroutineScope?, completion as Continuation<*>) as TvResetFocusAction
        val unit = Unit
        lambda.invokeSuspend(Result.success(Unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label == 0) {
            result.getOrThrow()
            if (isTv) resetButtonFocusRequester.requestFocus()
            return Unit
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
