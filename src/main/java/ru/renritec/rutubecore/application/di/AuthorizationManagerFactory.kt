/*
 * Lets Koin resolve AuthorizationManager by calling owner's authorizationManagerProvider on every
 * request, ignoring the Koin scope and parameters, so the instance comes from that provider.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubecore.manager.auth.AuthorizationManager

private class AuthorizationManagerFactory(val owner: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, AuthorizationManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AuthorizationManager = owner.authorizationManagerProvider.get()
}
