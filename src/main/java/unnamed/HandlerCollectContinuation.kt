/*
 * Three-argument coroutine body that runs a handler on an InterceptContext's subject and a second
 * value, then passes any non-null TransformedContent on through proceedWith. invoke builds a fresh
 * instance that holds the context in first and the value in second, then starts it. State 0 calls
 * the handler, state 1 resumes after the handler suspended, and state 2 resumes after proceedWith
 * suspended.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.CoroutineSingletons

internal class HandlerCollectContinuation(
    private val handler: Function3<Any?, Any?, Any?, Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    private var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val self = this.first as InterceptContext?
        val secondValue = this.second
        var suspendResult = result
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                suspendResult.getOrThrow()
                // The context stays in first because the state 1 resume reads it back from there.
                // second is dropped since no later state needs it.
                this.first = self
                this.second = null
                this.label = 1
                suspendResult = handler.invoke(self!!.subject, secondValue, this)
                if (suspendResult === coroutineSuspended) coroutineSuspended else finishInvocation(self, suspendResult)
            }
            1 -> {
                suspendResult.getOrThrow()
                finishInvocation(self, suspendResult)
            }
            2 -> {
                suspendResult.getOrThrow()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private fun finishInvocation(
        self: InterceptContext?,
        result: Any?
    ): Any? {
        val transformedContent = result as TransformedContent?
        if (transformedContent != null) {
            // The references are cleared and label moves to 2 before proceedWith, so a resume from
            // it only finishes.
            this.first = null
            this.second = null
            this.third = null
            this.label = 2
            if (self!!.proceedWith(this, transformedContent) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val context = p1 as InterceptContext?
        val handlerCollectContinuation =
            HandlerCollectContinuation(handler, p3 as Continuation<Any?>?)
        handlerCollectContinuation.first = context
        handlerCollectContinuation.second = p2
        return handlerCollectContinuation.invokeSuspend(Result.success(Unit))
    }
}
