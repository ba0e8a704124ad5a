/*
 * Creates a GetAdvertDisableInfoUseCase from the scope's NetworkClient and PangolinPathProvider.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.shared.advertdisable.domain.GetAdvertDisableInfoUseCase

/**
 * The declared result type is Any, so callers of invoke get no static type information. The
 * returned object is still a GetAdvertDisableInfoUseCase, and both of its lookups use default
 * bindings.
 */
class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault25 : Lambda<Any>(2), Function2<Scope, InstanceParams, Any> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): Any {
        return GetAdvertDisableInfoUseCase(
            scope.get(NetworkClient::class, null, null) as NetworkClient,
            scope.get(PangolinPathProvider::class, null, null) as PangolinPathProvider,
        )
    }
}
