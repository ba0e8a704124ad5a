/*
 * Suspends while the held BringIntoViewRequester asks its scrollable parents to show it.
 */
package unnamed

class BringIntoViewJob(
    private val applyBringIntoViewRequester: androidx.compose.foundation.relocation.BringIntoViewRequester,
) {
    suspend fun run() {
        applyBringIntoViewRequester.bringIntoView()
    }
}
