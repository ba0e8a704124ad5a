/*
 * Builds a Koin module with one shared NewRootActivityRouter whose constructor arguments come from
 * the container.
 */
package ru.renritec.app.application.koin.navigation

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter

val navigationModule = module {
    singleOf(::NewRootActivityRouter)
}
