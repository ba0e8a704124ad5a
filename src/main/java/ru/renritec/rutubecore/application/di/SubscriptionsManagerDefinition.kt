/*
 * Forwards Koin resolution of SubscriptionsManager to subscriptionManagerProvider on
 * DaggersDependenciesModuleProvider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager

internal class SubscriptionsManagerDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<SubscriptionsManager?>(2), (Scope, ParametersHolder) -> SubscriptionsManager? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SubscriptionsManager? {
        // Koin's scope and any passed parameters are discarded, so every call returns what the
        // provider's get() yields, null included.
        return provider.subscriptionManagerProvider.get()
    }
}
