/*
 * Names the TV QR screen's navigation route and a separate destination string.
 */
package ru.renritec.dranevik.screen.qr.tv.navigation

import ru.renritec.dranevik.navigation.NavigationDestination

internal object QrDestination : NavigationDestination {
    override val route: String = "tv_qr_route"
    val destination: String = "tv_qr_destination"
}
