/*
 * Delegates to the view model's loader and suspends until its load returns.
 */
package unnamed

class FetchRunner(private val owner: PlayerPluginViewModel) {
    suspend fun run() {
        owner.loader.load()
    }
}
