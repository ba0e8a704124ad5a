/*
 * Stores an on/off flag for Chucker HTTP inspection for each target and builds interceptors from
 * those flags. The flags live in one settings store and default to off. get returns an interceptor
 * only in non-production builds and only when that target's flag is on.
 */
package ru.renritec.chucker

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.russhwolf.settings.boolean
import okhttp3.Interceptor
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

class ChuckerImpl(
    private val context: Context,
    private val buildTypeProvider: BuildTypeProvider,
    private val settingsProvider: SettingsProvider,
    private val chuckerCollector: ChuckerCollector,
) : Chucker {
    /**
     * Both toggles are read from and written to this single named store.
     */
    private val settings = settingsProvider.getSettings("ChuckerPrefs", false)

    /**
     * The settings delegate reads or writes this key on each access and returns false until the
     * key is set.
     */
    var isEnabledForNetworkClient by settings.boolean(
        "NETWORK_CLIENT_TOGGLE",
        false
    )

    var isEnabledForNetworkExecutor by settings.boolean(
        "RT_NETWORK_EXECUTOR_TOGGLE",
        false
    )

    fun isEnabled(target: ChuckerTarget): Boolean {
        return when (target) {
            ChuckerTarget.NETWORK_CLIENT -> isEnabledForNetworkClient
            ChuckerTarget.RT_NETWORK_EXECUTOR -> isEnabledForNetworkExecutor
        }
    }

    /**
     * Changes only what later get calls return, because interceptors that were already built keep
     * running.
     */
    override fun setIsEnabled(target: ChuckerTarget, isEnabled: Boolean) {
        when (target) {
            ChuckerTarget.NETWORK_CLIENT -> isEnabledForNetworkClient = isEnabled
            ChuckerTarget.RT_NETWORK_EXECUTOR -> isEnabledForNetworkExecutor = isEnabled
        }
    }

    override operator fun get(target: ChuckerTarget): Interceptor? {
        // Production builds never get an interceptor, whatever the stored flag says. Each call
        // builds a new interceptor, and all of them share the one collector.
        return if (!buildTypeProvider.isProductionBuild() && isEnabled(target)) {
            ChuckerInterceptor.Builder(context)
                .collector(chuckerCollector)
                .build()
        } else null
    }

    companion object
}
