/*
 * Factory function with the same name as the interface, so callers write Chucker(...) and get a
 * ChuckerImpl with a newly created collector.
 */
package ru.renritec.chucker

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

fun Chucker(
    context: Context,
    settingsProvider: SettingsProvider,
    buildTypeProvider: BuildTypeProvider,
): Chucker {
    // The second argument is the collector's showNotification flag, so passing false stops Chucker
    // from posting its notification.
    val chuckerCollector = ChuckerCollector(context, false)

    return ChuckerImpl(
        context = context,
        buildTypeProvider = buildTypeProvider,
        settingsProvider = settingsProvider,
        chuckerCollector = chuckerCollector,
    )
}
