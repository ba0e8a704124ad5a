/*
 * Defers getting the PlayerController until invoke is called, then looks it up by class, qualifier
 * and parameters in the component's Koin scope; Koin throws if no matching definition exists.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.player.main.PlayerController

class RootActivityInject3(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PlayerController {
    override fun invoke(): PlayerController = componentCallbacks.getKoinScope().get(
        PlayerController::class,
        qualifier,
        parameters
    )
}
