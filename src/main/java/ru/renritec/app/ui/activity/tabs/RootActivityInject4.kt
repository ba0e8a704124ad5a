/*
 * Each invoke fetches the SettingsRepository from the scope given by StringResources.getKoinScope
 * for the stored component, keyed by class and the optional qualifier.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import di.Qualifier
import ru.renritec.player.mediasession.multiple.StringResources
import settings.SettingsRepository

class RootActivityInject4(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> SettingsRepository {
    override fun invoke(): SettingsRepository = StringResources.getKoinScope(componentCallbacks).get(
        SettingsRepository::class,
        qualifier,
        parameters
    )
}
