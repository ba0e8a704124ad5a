/*
 * A WebChromeClient subclass with no overrides, so it keeps the default behaviour.
 */
package ru.renritec.rutubeplayer.player.controller.ads.vpaidjs

import android.webkit.WebChromeClient

class VpaidChromeClient : WebChromeClient()
