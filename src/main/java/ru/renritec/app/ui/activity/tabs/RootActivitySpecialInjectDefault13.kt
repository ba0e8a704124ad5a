/*
 * On every invoke, retrieves ConfigRepository from the Koin scope tied to the callbacks, using the
 * stored qualifier and parameters, and returns it as Any.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks
import configuration.ConfigRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RootActivitySpecialInjectDefault13(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(ConfigRepository::class, qualifier, parameters)
    }
}
