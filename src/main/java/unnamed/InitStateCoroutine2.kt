/*
 * Triggers the initial page load for the owner's current url.
 */
package unnamed

internal class InitStateCoroutine2(
    private val owner: PagedDataSource,
) {
    suspend operator fun invoke() {
        val url = owner.url
        owner.load(url, PageDirection.Init)
    }
}
