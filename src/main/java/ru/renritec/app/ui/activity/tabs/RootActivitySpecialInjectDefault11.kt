/*
 * A lazy provider that looks up PageLoadIdHolder in the Koin scope of the given component
 * callbacks on every call. It passes the optional qualifier and parameters through and returns the
 * instance as Any.
 */
package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder

internal class RootActivitySpecialInjectDefault11(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(PageLoadIdHolder::class, qualifier, parameters)
    }
}
