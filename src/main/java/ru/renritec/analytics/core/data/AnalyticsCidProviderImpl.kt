/*
 * Supplies a persistent analytics client id through a factory function that hides a private
 * implementation. The id is read from the "analytics_data" settings store, or generated and saved
 * there when the stored value is empty. It is resolved once per instance and then reused.
 */
package ru.renritec.analytics.core.data

import com.russhwolf.settings.string
import kotlin.random.Random
import ru.renritec.mutliplatform.core.localstorage.preferences.DataStoreSettings
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInMillis

internal fun CidProvider(
    settingsProvider: SettingsProvider
): AnalyticsCidProvider {
    return AnalyticsCidProviderImpl(settingsProvider)
}

private class AnalyticsCidProviderImpl(settingsProvider: SettingsProvider) : AnalyticsCidProvider {

    private val storage: DataStoreSettings = settingsProvider.getSettings("analytics_data", false)

    private var cidFromStorage: String by storage.string(CID_KEY, "")

    private val cId: String by lazy {
        cidFromStorage.ifEmpty {
            generateCid().also {
                cidFromStorage = it
            }
        }
    }

    override fun getCid(): String = cId

    private fun generateCid(): String {
        // A random number below ten billion, unpadded, followed by epoch seconds; for example,
        // random 42 at time 5000 ms gives "425".
        return "${Random.nextLong(10_000_000_000)}" +
                "${getSystemTimeInMillis() / 1000}"
    }

    private companion object {
        private const val CID_KEY = "cid_key"
    }
}
