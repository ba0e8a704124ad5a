/*
 * Creates DefaultPlayerBehavior through its no-argument constructor. Neither the Koin scope nor
 * the instance parameters influence the returned object.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import playerdefaults.DefaultPlayerBehavior

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault9 : Lambda<DefaultPlayerBehavior>(2), Function2<Scope, InstanceParams, DefaultPlayerBehavior> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): DefaultPlayerBehavior {
        return DefaultPlayerBehavior()
    }
}
