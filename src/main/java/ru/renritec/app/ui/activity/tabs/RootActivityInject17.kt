package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import connection.ConnectionStatus
import di.Qualifier
import ru.renritec.player.mediasession.multiple.StringResources

class RootActivityInject17(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> ConnectionStatus {
    /**
     * Nothing is cached here: every invoke asks the scope for ConnectionStatus again instead of
     * reusing an earlier result.
     */
    override fun invoke(): ConnectionStatus = StringResources.getKoinScope(componentCallbacks).get(
        ConnectionStatus::class,
        qualifier,
        parameters
    )
}
