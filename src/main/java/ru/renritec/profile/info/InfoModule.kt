/*
 * Koin module registering InfoViewModel, with constructor dependencies resolved from Koin.
 */
package ru.renritec.profile.info

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

val infoModule: Module = module {
    viewModelOf(::InfoViewModel)
}
