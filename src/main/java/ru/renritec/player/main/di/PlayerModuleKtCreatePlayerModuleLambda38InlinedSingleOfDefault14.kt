/*
 * Creates a MediascopeAnalyticsPlugin with no constructor arguments. The Koin scope and the
 * parameters holder are received but never read.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.player.plugin.renritec.analytics.mediascope.MediascopeAnalyticsPlugin

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault14 : Lambda<MediascopeAnalyticsPlugin>(2), Function2<Scope, InstanceParams, MediascopeAnalyticsPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): MediascopeAnalyticsPlugin {
        return MediascopeAnalyticsPlugin()
    }
}
