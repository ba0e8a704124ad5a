/*
 * Each invoke looks up the Router by class in the scope StringResources.getKoinScope returns for
 * the component, forwarding the stored qualifier and parameter producer.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import di.Qualifier
import routing.Router
import ru.renritec.player.mediasession.multiple.StringResources

class RootActivityInject7(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> Router {
    override fun invoke(): Router = StringResources.getKoinScope(componentCallbacks).get(
        Router::class,
        qualifier,
        parameters
    )
}
