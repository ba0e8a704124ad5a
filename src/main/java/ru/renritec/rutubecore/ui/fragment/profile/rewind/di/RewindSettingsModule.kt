/*
 * Registers RewindSettingsViewModel with Koin, which resolves its four constructor dependencies
 * from the graph.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.renritec.rutubecore.ui.fragment.profile.rewind.RewindSettingsViewModel

val rewindSettingsModule = module {
    viewModelOf(::RewindSettingsViewModel)
}
