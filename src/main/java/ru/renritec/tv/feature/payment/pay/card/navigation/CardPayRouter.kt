/*
 * Declares the navigation calls the card payment view model makes on back, failure and success.
 */
package ru.renritec.tv.feature.payment.pay.card.navigation

interface CardPayRouter {
    fun backFromCardPayScreen()
    fun closeFullScreenFragment()
    fun toStatusCheckScreen(
        productCode: String,
        isFromPlayer: Boolean,
        isRecover: Boolean,
        videoId: String
    )
}
