/*
 * Checks that toConfirmationDialogAndGetResult opens the dialog through the router, then suspends
 * until the dispatcher delivers a result whose request object matches the args.
 */
package ru.renritec.common.navigation.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.args.ConfirmationDialogArgs
import ru.renritec.common.navigation.results.ConfirmationDialogResult
import ru.renritec.common.navigation.routers.ConfirmationDialogRouter

/** Opening a confirmation dialog waits for the result addressed to that dialog only. */
class ConfirmationDialogRouterUtilsTest {

    @Test
    fun resultOfItsOwnRequestIsReturned() = runBlocking {
        val dispatcher = ScreenResultDispatcher(this)
        val shown = mutableListOf<ConfirmationDialogArgs>()
        val router = object : ConfirmationDialogRouter {
            override fun toConfirmationDialog(args: ConfirmationDialogArgs) {
                shown += args
            }
        }
        val args = ConfirmationDialogArgs(
            description = "Delete the video?",
            successButtonTitle = "Delete",
            requestObject = "delete-video",
        )

        // Unconfined starts the call at once on this thread, so the dialog is shown and the call
        // is waiting before the first result is dispatched.
        val result = async(Dispatchers.Unconfined) { router.toConfirmationDialogAndGetResult(args, dispatcher) }
        // This result has a different request object and must be passed over; if it were taken,
        // the await would return true with the wrong tag.
        dispatcher.dispatchResult(ConfirmationDialogResult(true, "another-dialog"))
        dispatcher.dispatchResult(ConfirmationDialogResult(false, "delete-video"))

        assertEquals(ConfirmationDialogResult(false, "delete-video"), result.await())
        assertEquals(listOf(args), shown)
    }
}
