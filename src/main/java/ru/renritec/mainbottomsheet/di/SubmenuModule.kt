package ru.renritec.mainbottomsheet.di

import org.koin.dsl.module

import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel

val submenuModule = module {
    // single: one SubmenuManager is shared by every consumer in the Koin scope.
    single { SubmenuManager(get()) }
    // factory: each injection builds a fresh SubmenuViewModel, so instances never share state.
    factory { SubmenuViewModel(get()) }
}
