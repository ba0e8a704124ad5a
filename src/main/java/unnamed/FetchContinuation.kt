/*
 * Lets code in this class's scope call a Fetcher directly, which just runs its fetch().
 */
package unnamed

internal class FetchContinuation {
    suspend operator fun Fetcher.invoke() {
        this.fetch()
    }
}
