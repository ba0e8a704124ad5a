package unnamed

/**
 * Прокручивает заголовок в область видимости через [titleBringIntoViewRequester].
 */
class TitleBringIntoViewCoroutine(
    private val titleBringIntoViewRequester: Awaitable,
) {
    suspend operator fun invoke() {
        // Suspends until the requester's await returns.
        (this.titleBringIntoViewRequester as androidx.compose.foundation.relocation.BringIntoViewRequester).bringIntoView()
    }
}
