/*
 * Router actions the payment status-check feature calls to navigate onward.
 */
package ru.renritec.tv.feature.payment.statuscheck.navigation

interface StatusCheckRouter {
    fun openPlayerAfterSubscriptionSuccess()
    fun closeFullScreenFragment()
    fun toGeneralError()
}
