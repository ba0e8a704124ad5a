/*
 * Callbacks for a finished page with its back-navigation state, leaving the app, and errors.
 */
package ru.renritec.rutubeplayer.player.controller.ads.vpaidjs

interface AdWebViewClientListener {

    fun onPageFinished(canGoBack: Boolean, url: String?)

    fun onLeaveApp(url: String)

    fun onReceiveError()
}
