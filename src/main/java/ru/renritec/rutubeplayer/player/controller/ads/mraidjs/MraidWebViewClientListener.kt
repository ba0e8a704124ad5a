/*
 * Callbacks that MraidWebViewClient sends for page finish, load errors and blocked navigations.
 */
package ru.renritec.rutubeplayer.player.controller.ads.mraidjs

interface MraidWebViewClientListener {

    fun onPageFinished(canGoBack: Boolean, url: String?)

    fun onReceiveError(description: String?)

    fun onOpenExternalPage(url: String)

}
