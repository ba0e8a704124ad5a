/*
 * Resolves the shared AuthorizationManager for Koin by taking the instance from owner's
 * authorizationManagerProvider and casting it, ignoring scope and parameters; if that instance
 * does not implement the shared type, the cast throws ClassCastException at resolution time.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager as SharedAuthorizationManager

private class SharedAuthorizationManagerFactory(
    val owner: DaggersDependenciesModuleProvider
) : Function2<Scope, ParametersHolder, SharedAuthorizationManager> {
    // The app-level authorization manager also implements the shared one
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedAuthorizationManager =
        owner.authorizationManagerProvider.get() as SharedAuthorizationManager
}
