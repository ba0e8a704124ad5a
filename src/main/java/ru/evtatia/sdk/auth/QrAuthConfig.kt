// Written from its callers: the QR sign-in screens' overrides (logo drawable, texts; null = the bundled one).
package ru.evtatia.sdk.auth

import androidx.annotation.DrawableRes

data class QrAuthConfig(
    @DrawableRes val authQrInfoLogo: Int? = null,
    val authQrInfoTitle: String? = null,
    val authQrSuccessSubtitle: String? = null,
)
