/*
 * Defines the callbacks for when a stub purchase button is shown or clicked, giving the video id
 * and the button text.
 */
package ru.renritec.player.plugin.renritec.stub.analytics

interface StubSubscriptionsTracker {
    fun onPurchaseButtonClicked(videoId: String, text: String)

    fun onPurchaseButtonShowed(videoId: String, text: String)
}
