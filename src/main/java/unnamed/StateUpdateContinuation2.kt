/*
 * Maps the bound list state to a screen spec and stores it in the holder's state flow, retrying
 * with compare-and-set until the write succeeds.
 */
package unnamed

import kotlin.coroutines.Continuation

class StateUpdateContinuation2(
    private val holder: StateHolder8,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private lateinit var state: ListHolder

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val lambda = StateUpdateContinuation2(holder, completion)
        lambda.state = value as ListHolder
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as StateUpdateContinuation2).invokeSuspend(Unit)
    }

    override suspend fun invokeSuspend(result: Any): Any {
        var value: Any?
        var next: Any?
        do {
            // If another writer changes the flow between this read and the compare-and-set, the
            // loop reads again and retries, so that update is not silently lost.
            value = holder.stateFlow.value
            // Ordinal 2 yields the placeholder and ordinal 5 builds the item spec; any other
            // ordinal stores null.
            next = when (state.loadState.ordinal) {
                2 -> PlaceholderSpec
                5 -> {
                    // A missing search query is treated as an empty string.
                    var query = holder.viewModel.screenState.source.value.search.query ?: ""
                    val items = buildItems(state.items as List<*>, query, holder.mapper, holder.config)
                    ItemSpec(holder.viewModel, query, items, ViewModelCallback(holder.viewModel))
                }

                else -> null
            }
        } while (!holder.stateFlow.compareAndSet(
                value,
                next
            )
        )
        return Unit
    }
}
