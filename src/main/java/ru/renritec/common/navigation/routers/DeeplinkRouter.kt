/*
 * Contract for navigating to a deeplink url along with a source Uri.
 */
package ru.renritec.common.navigation.routers

import android.net.Uri

interface DeeplinkRouter {
    fun toDeeplink(url: String, src: Uri)
}
