/*
 * Casts the provider's current value to a pagination callback and invokes it with this scope.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
internal fun PaginationScope.PaginationCallbackCoroutine(latestPaginationCallback: ValueProvider5) {
    (latestPaginationCallback.value as (PaginationScope) -> Unit).invoke(
        this
    )
}
