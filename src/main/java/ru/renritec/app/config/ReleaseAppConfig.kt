/*
 * Release AppConfig that adds nothing to BaseAppConfig and passes its three dependencies straight
 * through to it.
 */
package ru.renritec.app.config

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.rutubecore.flavour.FlavourConfig

class ReleaseAppConfig(flavourConfig: FlavourConfig, settingsProvider: SettingsProvider, hostProvider: RenritecHostProvider) : BaseAppConfig(flavourConfig, settingsProvider, hostProvider)
