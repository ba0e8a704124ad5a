package unnamed

import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

/**
 * Collects the interaction flow into a new presses list with isPressed.
 */
class CollectPressedContinuation(
    private val source: SourceProvider,
    private val isPressed: MutableStateHolder,
    completion: Continuation?,
) : SuspendLambda(2, completion), SuspendFunction2 {

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(result)
                // A new list per run, so state from an earlier collection is never carried over.
                val presses = ArrayList<Any?>()
                val interactions = source.interactions()
                val collector = PressCollector(
                    presses,
                    isPressed,
                    0.toByte()
                )
                // Set before collect so that resuming after the collection suspends goes to branch
                // 1, which only completes.
                label = 1
                // Suspends for as long as the interaction flow keeps running.
                val collected = interactions.collect(collector, this)

                if (collected === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected
                }
                Unit
            }
            1 -> {
                CoroutineSupport.throwOnFailure(result)
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, completion: Continuation?): Continuation {
        return CollectPressedContinuation(
            source,
            isPressed,
            completion
        )
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation?) as CollectPressedContinuation).invokeSuspend(Unit)
    }
}
