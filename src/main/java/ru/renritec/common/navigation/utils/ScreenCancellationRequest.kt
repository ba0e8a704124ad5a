/*
 * Holds a dispatched result asking the screen whose arguments class and identifier match to close.
 */
package ru.renritec.common.navigation.utils

import java.io.Serializable

import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.ScreenTransactionIdentifier

/**
 * As a data class, equality compares all three fields; success defaults to true when omitted.
 */
data class ScreenCancellationRequest(
    val argsClass: Class<out ScreenTransactionIdentifier>,
    override val identifier: Serializable?,
    val success: Boolean = true,
) : ScreenResultDispatcher.Result
