package ru.renritec.app.ui.activity.tabs

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

/**
 * Resolves RenritecHostProvider from the component's Koin scope with the given qualifier and
 * parameters on every invoke.
 */
internal class RootActivitySpecialInjectDefault10(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(RenritecHostProvider::class, qualifier, parameters)
    }
}
