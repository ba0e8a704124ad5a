package ru.renritec.app.application.koin.screenresultdispatcher

import org.koin.dsl.module
import ru.renritec.common.navigation.AppNavigator
import ru.renritec.common.navigation.ScreenResultDispatcherImpl
import ru.renritec.common.navigation.priority.PriorityNavigationManager

/**
 * Модуль с [ScreenResultDispatcherImpl].
 */
private val screenResultDispatcherModule = module {
    // A single instance is registered under the AppNavigator type only, so a lookup by
    // ScreenResultDispatcherImpl itself finds no definition.
    single<AppNavigator> { ScreenResultDispatcherImpl(get()) }

    // One queue of waiting screens for the app; the root activity injects it.
    single { PriorityNavigationManager() }
}

fun getScreenResultDispatcherModule() = screenResultDispatcherModule
