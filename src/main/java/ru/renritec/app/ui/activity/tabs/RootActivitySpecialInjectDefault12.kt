/*
 * Each call fetches ConnectivityRepository from the component's Koin scope, using the captured
 * qualifier and parameter definition, and hands the result back untyped as Any.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks
import connectivity.ConnectivityRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RootActivitySpecialInjectDefault12(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(ConnectivityRepository::class, qualifier, parameters)
    }
}
