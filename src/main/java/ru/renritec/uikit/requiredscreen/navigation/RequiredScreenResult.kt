/*
 * Result passed through ScreenResultDispatcher that carries a success flag and the serializable
 * identifier of its request.
 */
package ru.renritec.uikit.requiredscreen.navigation

import ru.renritec.common.navigation.ScreenResultDispatcher
import java.io.Serializable

data class RequiredScreenResult(
    val success: Boolean,
    override val identifier: Serializable
) : ScreenResultDispatcher.Result
