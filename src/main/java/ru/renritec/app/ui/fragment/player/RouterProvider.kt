/*
 * Looks up a Router in the component's Koin scope on every call, forwarding the optional qualifier
 * and parameters; no instance is cached here.
 */
package ru.renritec.app.ui.fragment.player

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.renritec.app.ui.Router

class RouterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Router {
    override operator fun invoke() = callbacks.getKoinScope().get<Router>(qualifier, parameters)
}
