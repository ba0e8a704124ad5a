package ru.renritec.rutubecore.application.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubecore.application.RtApp

internal object PlatformTypeDefinition : Function2<Scope, ParametersHolder, String> {
    /**
     * The Koin Android application must be an RtApp, or this cast throws ClassCastException.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): String =
        (scope.androidApplication() as RtApp).flavourConfig.platformType
}
