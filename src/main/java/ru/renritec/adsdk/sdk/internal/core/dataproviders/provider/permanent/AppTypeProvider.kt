/*
 * Maps the app type once at construction to the string getData returns: MOBILE gives "app", TV
 * gives "tv", and any other value "unknown".
 */
package ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.permanent

import ru.renritec.adsdk.shared.dataprovider.DataProvider
import ru.renritec.adsdk.api.settings.AppType

internal class AppTypeProvider(appType: AppType) : DataProvider<String> {

    private val type = when (appType) {
        AppType.MOBILE -> "app"
        AppType.TV -> "tv"
        else -> "unknown"
    }

    override fun getData(): String = type

}
