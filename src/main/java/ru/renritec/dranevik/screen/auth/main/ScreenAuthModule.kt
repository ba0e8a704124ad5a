/*
 * Registers the auth screen's Koin definitions: three view models and a scope-bound AuthSession.
 * Constructor arguments come from the module's resolver, from the global Koin context, or from
 * caller parameters.
 */
package ru.renritec.dranevik.screen.auth.main

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module
import ru.renritec.dranevik.screen.auth.main.viewmodel.AuthSession
import ru.renritec.dranevik.screen.auth.main.viewmodel.AuthViewModel
import ru.renritec.dranevik.screen.auth.main.viewmodel.SignInTabViewModel
import ru.renritec.dranevik.screen.auth.main.viewmodel.SignUpTabViewModel

val screenAuthModule: Module = module {
    viewModel<AuthViewModel> {
        AuthViewModel(
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            get()
        )
    }
    // Callers must pass two parameters when requesting this view model, since the first two
    // arguments come from params.
    viewModel<SignInTabViewModel> { params ->
        SignInTabViewModel(
            params.get(),
            params.get(),
            get(),
            get(),
            get(),
            get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get()
        )
    }
    // Only the first argument comes from params, so callers must supply one parameter.
    viewModel<SignUpTabViewModel> { params ->
        SignUpTabViewModel(
            params.get(),
            get(),
            GlobalContext.get().get(),
            get(),
            get(),
            get(),
            GlobalContext.get().get(),
            GlobalContext.get().get(),
            GlobalContext.get().get()
        )
    }
}

/**
 * Call inside a scope block; each scope instance creates one AuthSession and shares it among
 * everything resolved in that scope.
 */
fun ScopeDSL.screenAuthModuleScoped() {
    scoped {
        AuthSession()
    }
}
