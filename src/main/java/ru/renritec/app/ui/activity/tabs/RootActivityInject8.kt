/*
 * Wraps retrieval of the DeeplinkManager as a function: invoke asks the component's Koin scope for
 * that class, and Koin throws when nothing matches the class and qualifier.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager

class RootActivityInject8(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DeeplinkManager {
    override fun invoke(): DeeplinkManager = componentCallbacks.getKoinScope().get(
        DeeplinkManager::class,
        qualifier,
        parameters
    )
}
