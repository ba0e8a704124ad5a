/*
 * Exposes BroadcastChatStoreFactory to Koin as a definition lambda whose arity of 2 matches the
 * Scope and ParametersHolder that Koin passes in.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatStoreFactory

internal class BroadcastChatStoreFactoryDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<BroadcastChatStoreFactory?>(2), (Scope, ParametersHolder) -> BroadcastChatStoreFactory? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BroadcastChatStoreFactory? {
        // Returns whatever broadcastChatStoreFactoryProvider yields, possibly null, ignoring both
        // Koin inputs.
        return provider.broadcastChatStoreFactoryProvider.get()
    }
}
