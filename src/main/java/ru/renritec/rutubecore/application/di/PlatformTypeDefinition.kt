/*
 * Gives Koin a String platform type read straight from FlavourConfigImpl. Being a singleton
 * object, it takes no DaggersDependenciesModuleProvider and ignores the scope and parameters.
 */
package ru.renritec.rutubecore.application.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubecore.application.RtApp

internal object PlatformTypeDefinition : Function2<Scope, ParametersHolder, String> {
    /**
     * The app's flavour config is the FlavourConfigImpl object (as RtDaggerModule.provideFlavourConfig).
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): String =
        ru.renritec.app.config.FlavourConfigImpl.platformType
}
