/*
 * Creates the shorts content provider plugin. Unlike the play info and play options factories, no
 * RestClientFactory call happens here. The plugin receives the network client and the host
 * provider as they are.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContentProviderPlugin

/**
 * Shorts content provider that takes NetworkClient and RenritecHostProvider itself, plus
 * PlayOptionsProvider. Each lookup result is cast to its type.
 */
class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault29 : Lambda<RenritecShortsContentProviderPlugin>(2), Function2<Scope, InstanceParams, RenritecShortsContentProviderPlugin> {
    /**
     * All three lookups use default bindings and ignore the instance parameters. The
     * PlayOptionsProvider type is requested, not PlayOptionsProviderImpl, so the scope must bind
     * that type.
     */
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecShortsContentProviderPlugin {
        return RenritecShortsContentProviderPlugin(
            scope.get(NetworkClient::class, null, null) as NetworkClient,
            scope.get(RenritecHostProvider::class, null, null) as RenritecHostProvider,
            scope.get(PlayOptionsProvider::class, null, null) as PlayOptionsProvider,
        )
    }
}
