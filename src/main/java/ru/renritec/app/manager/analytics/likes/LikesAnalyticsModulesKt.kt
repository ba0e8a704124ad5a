package ru.renritec.app.manager.analytics.likes

import S5.ReactionEventLogger
import t2.KoinModule
import w2.module

/**
 * Модуль аналитики для реакций
 */
public val likesAnalyticsModule: KoinModule = module {
    // New logger per request, built on the registered AppPreferences.
    factory<ReactionEventLogger> { ReactionEventLoggerImpl(get()) }
}
