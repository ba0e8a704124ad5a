/*
 * Supplies the application's package name, read once at construction and returned unchanged on
 * every getData call.
 */
package ru.renritec.adsdk.backend.service.dataproviders.provider

import android.app.Application
import ru.renritec.adsdk.shared.dataprovider.DataProvider

internal class AppIdProvider(application: Application) : DataProvider<String> {
    private val appId = application.packageName
    override fun getData(): String {
        return appId
    }
}
