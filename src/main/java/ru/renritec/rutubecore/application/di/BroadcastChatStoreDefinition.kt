/*
 * Hands Koin the broadcast chat Store by calling get() on broadcastChatStoreProvider, so Koin-side
 * code receives whatever Store that javax.inject provider supplies.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState

internal class BroadcastChatStoreDefinition(private val provider: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>> {
    /**
     * Any parameters passed through Koin are discarded, so nothing chat-specific can reach the
     * Store by this path.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> = provider.broadcastChatStoreProvider.get()
}
