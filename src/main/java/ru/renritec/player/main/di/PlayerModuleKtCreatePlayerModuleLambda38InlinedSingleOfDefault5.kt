/*
 * Creates a PlayerLinksProvider whose inputs all come from the Koin scope. The parameters holder
 * is unused.
 */
package ru.renritec.player.main.di

import android.content.Context
import kotlin.jvm.internal.Lambda
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import playerlinks.PlayerLinksProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import uiscope.PlayerUiScope

/**
 * Links provider needs RenritecHostProvider, NetworkClient, the Android Context and PlayerUiScope,
 * passed in this order.
 */
class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault5 : Lambda<PlayerLinksProvider>(2), Function2<Scope, InstanceParams, PlayerLinksProvider> {
    /**
     * Resolution follows argument order, so with an empty scope the RenritecHostProvider lookup is
     * the one that fails. Context must be bound under the Context class itself.
     */
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): PlayerLinksProvider {
        return PlayerLinksProvider(
            scope.get(RenritecHostProvider::class, null, null) as RenritecHostProvider,
            scope.get(NetworkClient::class, null, null) as NetworkClient,
            scope.get(Context::class, null, null) as Context,
            scope.get(PlayerUiScope::class, null, null) as PlayerUiScope,
        )
    }
}
