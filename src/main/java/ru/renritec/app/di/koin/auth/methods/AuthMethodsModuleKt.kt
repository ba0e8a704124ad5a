/*
 * Koin module for the authorization-methods screen: exposes the app Router as its router and
 * provides its view model.
 */
@file:JvmName("AuthMethodsModuleKt")

package ru.renritec.app.di.koin.auth.methods

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.tv.feature.screen.authorization.type.navigation.AuthMethodsRouter
import ru.renritec.tv.feature.screen.authorization.type.presentation.AuthMethodsViewModel

val authMethodsModule = module {
    // Throws ClassCastException on resolution if the Router lacks AuthMethodsRouter.
    single<AuthMethodsRouter> { get<Router>() as AuthMethodsRouter }

    viewModelOf(::AuthMethodsViewModel)
}
