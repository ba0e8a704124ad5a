/*
 * Creates DefaultPlayerSettings with its no-argument constructor. The Koin scope and the instance
 * parameters are accepted to fit the definition shape but never read.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import playerdefaults.DefaultPlayerSettings

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault7 : Lambda<DefaultPlayerSettings>(2), Function2<Scope, InstanceParams, DefaultPlayerSettings> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): DefaultPlayerSettings {
        return DefaultPlayerSettings()
    }
}
