package unnamed

/**
 * Запускает обновление у владельца.
 */
class ObserveSuspend(
    private val owner: ShowcaseFeedPresenter
) {
    suspend fun run(event: RefreshTrigger) {
        // Any trigger causes a refresh; the event's contents are ignored.
        owner.refresh()
    }
}
