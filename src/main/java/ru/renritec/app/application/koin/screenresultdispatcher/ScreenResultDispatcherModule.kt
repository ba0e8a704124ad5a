package ru.renritec.app.application.koin.screenresultdispatcher

import org.koin.dsl.module
import ru.renritec.common.navigation.AppNavigator
import ru.renritec.common.navigation.ScreenResultDispatcherImpl

/**
 * Модуль с [ScreenResultDispatcherImpl].
 */
private val screenResultDispatcherModule = module {
    // A single instance is registered under the AppNavigator type only, so a lookup by
    // ScreenResultDispatcherImpl itself finds no definition.
    single<AppNavigator> { ScreenResultDispatcherImpl(get()) }
}

fun getScreenResultDispatcherModule() = screenResultDispatcherModule
