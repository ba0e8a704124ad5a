package unnamed

class TvResetFocusAction(
    private val isTv: Boolean,
    private val resetButtonFocusRequester: androidx.compose.ui.focus.FocusRequester,
    completion: rw2?,
) : k1e(2, completion), bg5 {
    private var label = 0

    override fun create(value: Any?, completion: rw2): rw2 {
        return TvResetFocusAction(isTv, resetButtonFocusRequester, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val lambda = create(value as kotlinx.coroutines.CoroutineScope?, completion as rw2) as TvResetFocusAction
        val unit = Unit
        lambda.invokeSuspend(unit)
        return unit
    }

    /**
     * This body never suspends, so label 0 is the only valid state.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            is1.L(result)
            // The requester call happens only when isTv is true. Otherwise this completes without
            // side effects.
            if (isTv) resetButtonFocusRequester.requestFocus()
            return Unit
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
