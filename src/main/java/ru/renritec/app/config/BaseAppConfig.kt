/*
 * Base AppConfig that takes its values from the flavour config, the stored environment setting and
 * the host provider. The host is turned into its legacy URL form once, at construction.
 * feedPlatrorm reads settingsProvider.environment again on every access.
 */
package ru.renritec.app.config

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubecore.flavour.FlavourConfig

abstract class BaseAppConfig(
    private val flavourConfig: FlavourConfig,
    private val settingsProvider: SettingsProvider,
    hostProvider: RenritecHostProvider,
) : AppConfig {
    /**
     * Resolved once at construction, so later changes to renritecHost are not seen.
     */
    private val legacyHost = hostProvider.toLegacyHostUrl(hostProvider.renritecHost)

    override val host: String
        get() = legacyHost

    override val feedPlatrorm: String
        get() = when (settingsProvider.environment) {
            // Only DEV picks feedPlatform2010; every other environment uses feedPlatform. Because
            // this when has no else branch, it must list each Environment value to compile.
            Environment.VIP -> flavourConfig.feedPlatform
            Environment.DEV -> flavourConfig.feedPlatform2010
            Environment.PROD -> flavourConfig.feedPlatform
            Environment.QA -> flavourConfig.feedPlatform
            Environment.AQ -> flavourConfig.feedPlatform
            Environment.QAQ -> flavourConfig.feedPlatform
            Environment.AQA -> flavourConfig.feedPlatform
        }

    override val appType: String
        get() = flavourConfig.appType

    /**
     * Analytics is reported as disabled for every subclass that does not override this.
     */
    override fun analyticsEnabled(): Boolean = false
}
