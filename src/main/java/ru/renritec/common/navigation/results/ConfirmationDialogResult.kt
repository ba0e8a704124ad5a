/*
 * Carries a confirmation dialog's success flag and its request object as a dispatchable screen
 * result.
 */
package ru.renritec.common.navigation.results

import java.io.Serializable

import ru.renritec.common.navigation.ScreenResultDispatcher

data class ConfirmationDialogResult(
    val success: Boolean,
    val requestObject: Serializable
) : ScreenResultDispatcher.Result
