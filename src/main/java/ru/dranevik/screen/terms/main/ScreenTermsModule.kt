/*
 * Registers a Koin factory that builds TermsViewModel from three positional parameters, always
 * passing a null listener; the destructuring order must match the parametersOf call that supplies
 * the values.
 */
package ru.dranevik.screen.terms.main

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.dranevik.screen.terms.api.TermsDestinationRouter
import ru.renritec.dranevik.screen.terms.core.TermsViewModel

val screenTermsModule: Module =
    module {
        // Parameters are supplied by TermsScreenRoute: page url, screen title and router.
        viewModel { (url: String, title: String, router: TermsDestinationRouter) ->
            TermsViewModel(
                link = url,
                title = title,
                listener = null,
                router = router
            )
        }
    }
