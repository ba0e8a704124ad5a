package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import di.Qualifier
import ru.renritec.player.main.PlayerController
import ru.renritec.player.mediasession.multiple.StringResources

class RootActivityInject3(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> PlayerController {
    /**
     * parameters is handed over as a producer without being invoked here, so get decides when it
     * runs.
     */
    override fun invoke(): PlayerController = StringResources.getKoinScope(componentCallbacks).get(
        PlayerController::class,
        qualifier,
        parameters
    )
}
