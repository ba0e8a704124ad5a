package unnamed

internal class CheckAndNotifyCoroutine(
    private val owner: PlaylistActions,
) {
    suspend operator fun invoke() {
        val store = owner.store()
        // With items present, the current item is sent at once; otherwise an observer is
        // registered instead.
        if (store.loadItems().isNotEmpty()) {
            owner.events.send(PlaylistEvent(owner.store().current))
        } else {
            val currentStore = owner.store()
            currentStore.observe(PlaylistObserver(owner, 1))
        }
    }
}
