/*
 * Sets a Compose boolean state to whether a dialog lifecycle value equals SHOWED, inside a suspend
 * block run with a coroutine scope. create copies the captured lifecycle and state into a new
 * instance, and invoke runs that copy once from label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ru.renritec.common.universaldialog.core.internal.UniversalDialogLifecycle as UniversalDialogState

/**
 * 响应 universalDialogLifecycle 变化，同步展开状态：仅在弹窗处于 SHOWED 时展开，否则收起
 */
internal class ExpandedStateSyncCoroutine(
    private val universalDialogLifecycle: UniversalDialogState,
    private val isExpandedDelegate: MutableState<Boolean>,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var label: Int = 0

    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as ExpandedStateSyncCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // The lifecycle value is fixed at construction, so each run compares that value;
                // every state other than SHOWED writes false.
                isExpandedDelegate.value = universalDialogLifecycle == UniversalDialogState.SHOWED
            }

            else -> {
                error(message = "call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }

    /**
     * The value argument, the scope, is not kept.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> = ExpandedStateSyncCoroutine(universalDialogLifecycle, isExpandedDelegate, completion)
}
