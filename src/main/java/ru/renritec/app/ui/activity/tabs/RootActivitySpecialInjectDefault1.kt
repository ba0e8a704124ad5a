/*
 * A deferred lookup that resolves NewRootActivityRouter from the component's Koin scope, using the
 * stored qualifier and parameters, each time it is invoked, and returns the result typed as Any.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RootActivitySpecialInjectDefault1(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(NewRootActivityRouter::class, qualifier, parameters)
    }
}
