package unnamed


import androidx.compose.foundation.relocation.BringIntoViewRequester
/**
 * Asks the requester to bring its content into view.
 */
internal suspend fun bringIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    // Suspends the caller until this bring-into-view request has been handled.
    bringIntoViewRequester.bringIntoView()
}
