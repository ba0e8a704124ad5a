/*
 * Exposes PopupNotificationManager to Koin by calling popupNotificationManagerProvider.get()
 * whenever Koin invokes the definition, so both containers reach the manager through the same
 * javax.inject provider.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager

internal class PopupNotificationManagerDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, PopupNotificationManager> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PopupNotificationManager = provider.popupNotificationManagerProvider.get()
}
