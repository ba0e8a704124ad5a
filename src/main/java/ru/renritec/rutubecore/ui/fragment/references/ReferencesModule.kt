/*
 * Registers ReferencesViewModel with Koin, with its constructor dependencies injected.
 */
package ru.renritec.rutubecore.ui.fragment.references

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val referencesModule = module {
    viewModelOf(::ReferencesViewModel)
}
