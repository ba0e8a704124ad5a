/*
 * ScreenResultDispatcher result carrying a success flag and an optional Serializable request
 * object, null by default.
 */
package ru.renritec.app.ui.fragment.alert

import java.io.Serializable
import ru.renritec.common.navigation.ScreenResultDispatcher

class AlertScreenResult(
    val success: Boolean,
    val requestObject: Serializable? = null
) : ScreenResultDispatcher.Result
