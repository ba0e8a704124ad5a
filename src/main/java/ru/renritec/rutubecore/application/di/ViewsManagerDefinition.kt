/*
 * Supplies ViewsManager to Koin by forwarding to viewsManagerProvider on
 * DaggersDependenciesModuleProvider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.multiplatform.shared.viewsmanager.ViewsManager

internal class ViewsManagerDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<ViewsManager?>(2), (Scope, ParametersHolder) -> ViewsManager? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewsManager? {
        // Scope and parameters go unused, so the nullable result comes only from this get().
        return provider.viewsManagerProvider.get()
    }
}
