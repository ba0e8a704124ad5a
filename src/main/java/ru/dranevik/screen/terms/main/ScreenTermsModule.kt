package ru.dranevik.screen.terms.main

import navigation.Router
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.dranevik.screen.terms.core.TermsViewModel

/**
 * Koin passes these parameters by position, so this order must match parametersOf(url, title,
 * router) in TermsScreenRoute.
 */
val screenTermsModule: Module =
    module {
        // Parameters are supplied by TermsScreenRoute: page url, screen title and router.
        viewModel { (url: String, title: String, router: Router) ->
            TermsViewModel(
                url = url,
                titleText = title,
                router = router
            )
        }
    }
