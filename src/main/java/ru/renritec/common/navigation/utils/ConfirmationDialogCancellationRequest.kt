/*
 * A screen result wrapping a request object that cannot be read as a property from outside;
 * success defaults to true.
 */
package ru.renritec.common.navigation.utils

import java.io.Serializable

import ru.renritec.common.navigation.ScreenResultDispatcher

internal data class ConfirmationDialogCancellationRequest(
    private val requestObject: Serializable,
    val success: Boolean = true
) : ScreenResultDispatcher.Result
