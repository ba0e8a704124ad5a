/*
 * Provides the StartupInteractor on demand by asking the scope from StringResources.getKoinScope
 * for it on every invoke, with the qualifier and parameter producer given at construction.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import di.Qualifier
import ru.renritec.player.mediasession.multiple.StringResources
import ru.renritec.startup.StartupInteractor

class RootActivityInject9(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> StartupInteractor {
    override fun invoke(): StartupInteractor = StringResources.getKoinScope(componentCallbacks).get(
        StartupInteractor::class,
        qualifier,
        parameters
    )
}
