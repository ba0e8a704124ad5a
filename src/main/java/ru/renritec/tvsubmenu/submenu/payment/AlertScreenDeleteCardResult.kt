/*
 * Result of the delete-card alert, passed through ScreenResultDispatcher with an optional request
 * object.
 */
package ru.renritec.tvsubmenu.submenu.payment

import java.io.Serializable

import ru.renritec.common.navigation.ScreenResultDispatcher

class AlertScreenDeleteCardResult(val success: Boolean, val requestObject: Serializable?) :
    ScreenResultDispatcher.Result
