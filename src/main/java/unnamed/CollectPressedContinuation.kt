/*
 * Coroutine body that collects an InteractionSource's interactions and mirrors whether any press
 * is active into a MutableState<Boolean>. Active presses are kept in a list that belongs to this
 * run. A Press adds to the list, and the matching Release or Cancel removes its press. The state
 * is rewritten after every interaction. Collection may suspend, and state 1 then finishes the
 * coroutine when it is resumed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.CoroutineSingletons

import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

internal class CollectPressedContinuation(
    private val source: androidx.compose.foundation.interaction.InteractionSource,
    private val isPressed: androidx.compose.runtime.MutableState<Boolean>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.getOrThrow()
                val presses = ArrayList<Any?>()
                val interactions = source.interactions
                val collector = kotlinx.coroutines.flow.FlowCollector<androidx.compose.foundation.interaction.Interaction> { interaction -> // collectIsPressedAsState
                    when (interaction) {
                        is androidx.compose.foundation.interaction.PressInteraction.Press -> presses.add(interaction)
                        is androidx.compose.foundation.interaction.PressInteraction.Release -> presses.remove(interaction.press)
                        is androidx.compose.foundation.interaction.PressInteraction.Cancel -> presses.remove(interaction.press)
                    }
                    // Example: Press A, then Press B, then Release A leaves [B], so the value is
                    // true. Cancel B then empties the list and sets false. Other interaction kinds
                    // leave the list as it is but still assign the same value again.
                    isPressed.value = presses.isNotEmpty()
                }
                // Set before collection starts so that a later resume lands in state 1 instead of
                // starting collection again.
                label = 1
                val collected = (suspend { interactions.collect(collector) }).startCoroutineUninterceptedOrReturn(this)

                if (collected === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected
                }
                Unit
            }
            1 -> {
                result.getOrThrow()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CollectPressedContinuation(
            source,
            isPressed,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>) as CollectPressedContinuation).invokeSuspend(Result.success(Unit))
    }
}
