/*
 * Keeps isFocused in step with source.interactions by collecting that flow and tracking which
 * Focus interactions are still open. Each Focus is added to a local list, each Unfocus removes the
 * Focus it refers to, and isFocused is then set to whether the list is non-empty. The collect call
 * is the only suspension point; label becomes 1 before it starts, and a resume with label 1
 * rethrows any collection failure or returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class FocusStateCollector(
    private val source: androidx.compose.foundation.interaction.InteractionSource,
    private val isFocused: androidx.compose.runtime.MutableState<Boolean>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FocusStateCollector(source, isFocused, completion as Continuation<Any?>)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as kotlinx.coroutines.CoroutineScope?, completion as Continuation<*>) as FocusStateCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // Holds Focus interactions not yet matched by an Unfocus; it is local to this run, so
            // a new collector always starts empty.
            val buffer = ArrayList<Any?>()
            val flow = source.interactions
            val collector = kotlinx.coroutines.flow.FlowCollector<androidx.compose.foundation.interaction.Interaction> { interaction -> // collectIsFocusedAsState
                when (interaction) {
                    is androidx.compose.foundation.interaction.FocusInteraction.Focus -> buffer.add(interaction)
                    is androidx.compose.foundation.interaction.FocusInteraction.Unfocus -> buffer.remove(interaction.focus)
                }
                // Example: Focus A then Focus B gives two entries and true; Unfocus A leaves B and
                // keeps true; Unfocus B empties the list and sets false. Other interaction types
                // leave the list unchanged but still write the same value again.
                isFocused.value = buffer.isNotEmpty()
            }
            this.label = 1
            val outcome = (suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(this)
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
