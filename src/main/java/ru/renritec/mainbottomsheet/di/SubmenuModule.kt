package ru.renritec.mainbottomsheet.di

import org.koin.dsl.module

import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel
import unnamed.TaskScheduler

val submenuModule = module {
    // single: one SubmenuManager is shared by every consumer in the Koin scope.
    single { SubmenuManager(get()) }
    // factory: each injection builds a fresh SubmenuViewModel, so instances never share state.
    factory { SubmenuViewModel(get(), getOrNull()) }
    // factory: ProjectInfoView and the player actions each get their own TaskScheduler (it cancels only
    // its own pending collectors) over the shared SubmenuManager.
    factory { TaskScheduler(get()) }
}
