package ru.renritec.app.application.koin.own

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.renritec.rutubecore.ui.fragment.own.OwnViewModel
import ru.renritec.rutubecore.ui.fragment.own.usecase.create

val ownModule = module {
    // The create function is invoked anew for each injection, so results are never reused.
    factoryOf(::create)
    // One holder, so the own screen's view model and the tabs presenter see the same state.
    single { ownstate.OwnStateHolder() }
    viewModelOf(::OwnViewModel)
}
