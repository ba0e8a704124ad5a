/*
 * Collects the repository holder's state flow, passing each emitted value to a UiEventHandler
 * built on the same repository.
 */
package unnamed

class CollectCoroutine(private val repository: WatchNextRepository) {

    suspend operator fun invoke() {
        repository.holder.stateFlow.collect(UiEventHandler(repository))
    }
}
