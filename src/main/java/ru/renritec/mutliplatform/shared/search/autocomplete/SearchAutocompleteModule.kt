/*
 * Registers SearchAutocompleteInteractor with Koin as a single shared instance, with its
 * constructor arguments resolved from the container.
 */
package ru.renritec.mutliplatform.shared.search.autocomplete

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

public val searchAutocompleteModule: Module = module {
    singleOf(::SearchAutocompleteInteractor)
}
