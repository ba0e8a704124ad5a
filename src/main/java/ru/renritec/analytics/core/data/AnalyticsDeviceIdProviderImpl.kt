/*
 * Supplies the Android secure ANDROID_ID as the analytics device id through a factory function.
 * The id is read once when the instance is built and returned unchanged afterwards.
 */
package ru.renritec.analytics.core.data

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings

internal fun AnalyticsDeviceIdProvider(
    app: Application
): AnalyticsDeviceIdProvider {
    return AnalyticsDeviceIdProviderImpl(
        app = app
    )
}

private class AnalyticsDeviceIdProviderImpl(app: Application) : AnalyticsDeviceIdProvider {

    @SuppressLint("HardwareIds")
    val secureId: String = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)

    override fun getDeviceId(): String = secureId
}
