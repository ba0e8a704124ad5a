/*
 * Resolves a NavigationPriorityHandler on each invoke through the scope that
 * StringResources.getKoinScope returns for the component, passing the di Qualifier and the
 * optional parameter producer along unchanged.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import di.Qualifier
import ru.renritec.common.navigation.priority.NavigationPriorityHandler
import ru.renritec.player.mediasession.multiple.StringResources

class RootActivityInject2(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> NavigationPriorityHandler {
    override fun invoke(): NavigationPriorityHandler = StringResources.getKoinScope(componentCallbacks).get(
        NavigationPriorityHandler::class,
        qualifier,
        parameters
    )
}
