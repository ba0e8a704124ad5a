/*
 * Builds the route string for the TV one-time-password screen. Null optional values are encoded as
 * sentinel strings, which the matching graph decodes back.
 */
package ru.renritec.dranevik.screen.otp.tv.navigation

import ru.renritec.dranevik.navigation.NavigationDestination
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode

internal object OtpDestination : NavigationDestination {
    override val route = "tv_otp_route"
    const val destination = "tv_otp_destination"

    fun routeWithArgs(
        login: String,
        otpMode: OtpDestinationMode,
        timeLeft: Int? = null,
        blockingMessage: String? = null,
        isPromoAgreed: Boolean = false,
        isContinuous: Boolean = false,
    ): String {
        // Each value becomes a path segment, and null values are replaced by "-1". For example, a
        // null timeLeft becomes "-1", and otpGraph turns "-1" back into null.
        return withArgs(
            login,
            otpMode.name,
            (timeLeft ?: -1).toString(),
            blockingMessage ?: "-1",
            isPromoAgreed.toString(),
            isContinuous.toString(),
        )
    }
}
