/*
 * Supplies a NetworkStateProvider on demand: invoke obtains the component's scope via
 * StringResources.getKoinScope and asks it for that class, with the stored qualifier and parameter
 * producer, either of which may be null.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import di.Qualifier
import ru.renritec.multiplatform.core.networkclient.utils.NetworkStateProvider
import ru.renritec.player.mediasession.multiple.StringResources

class RootActivityInject5(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> NetworkStateProvider {
    override fun invoke(): NetworkStateProvider = StringResources.getKoinScope(componentCallbacks).get(
        NetworkStateProvider::class,
        qualifier,
        parameters
    )
}
