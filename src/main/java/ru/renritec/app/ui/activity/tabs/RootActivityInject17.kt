/*
 * A deferred lookup of ConnectionStatus: nothing is resolved at construction, and each invoke asks
 * the component's Koin scope again, so the Koin definition decides whether calls share one
 * instance.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.ConnectionProviders.ConnectionStatus
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RootActivityInject17(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ConnectionStatus {
    override fun invoke(): ConnectionStatus = componentCallbacks.getKoinScope().get(
        ConnectionStatus::class,
        qualifier,
        parameters
    )
}
