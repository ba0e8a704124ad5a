/*
 * Navigation result telling whether unsubscribing was confirmed, with an optional request object;
 * identifier is always null.
 */
package ru.renritec.app.ui.fragment.alert

import java.io.Serializable

import ru.renritec.common.navigation.NavigationResult

class AlertScreenUnsubscribeResult(
    override val success: Boolean,
    val requestObject: Serializable? = null
) : NavigationResult {
    override val identifier: Serializable?
        get() = null
}
