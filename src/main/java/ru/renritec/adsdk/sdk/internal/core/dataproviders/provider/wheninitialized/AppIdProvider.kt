/*
 * Supplies the application's package name as the app id, read once when the provider is built and
 * reused by every getData call.
 */
package ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.wheninitialized

import android.app.Application
import ru.renritec.adsdk.shared.dataprovider.DataProvider

class AppIdProvider(application: Application) : DataProvider<String> {
    private val appId = application.packageName

    override fun getData(): String {
        return appId
    }
}
