/*
 * Opens a confirmation dialog and suspends until the dispatcher emits a ConfirmationDialogResult
 * whose request object equals the one in the args. If the wait is cancelled, a cancellation
 * request for that request object is dispatched first and the cancellation is then rethrown.
 */
package ru.renritec.common.navigation.utils

import java.io.Serializable
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.args.ConfirmationDialogArgs
import ru.renritec.common.navigation.results.ConfirmationDialogResult
import ru.renritec.common.navigation.routers.ConfirmationDialogRouter

public suspend fun ConfirmationDialogRouter.toConfirmationDialogAndGetResult(
    args: ConfirmationDialogArgs,
    screenResultDispatcher: ScreenResultDispatcher
): ConfirmationDialogResult {
    // The dialog is opened before results are collected. Matching on requestObject lets each
    // caller pick out only its own dialog's answer.
    toConfirmationDialog(args)
    try {
        // Waits for the result addressed to this dialog's request object
        return screenResultDispatcher.getResults()
            .filterIsInstance<ConfirmationDialogResult>()
            .first { it.requestObject == args.requestObject }
    } catch (exception: CancellationException) {
        cancelConfirmationDialog(args.requestObject, screenResultDispatcher)
        // Rethrowing lets the cancellation reach the caller's coroutine instead of being absorbed
        // here.
        throw exception
    }
}

public fun ConfirmationDialogRouter.cancelConfirmationDialog(
    dialogRequestObject: Serializable,
    screenResultDispatcher: ScreenResultDispatcher
) {
    screenResultDispatcher.dispatchResult(ConfirmationDialogCancellationRequest(dialogRequestObject))
}
