package ru.renritec.app.manager.analytics.likes

import ru.renritec.multiplatform.shared.video.likes.analytics.ReactionEventLogger
import t2.KoinModule
import w2.module

/**
 * Модуль аналитики для реакций
 */
public val likesAnalyticsModule: KoinModule = module {
    // New logger per request, built on the registered AppPreferences.
    factory<ReactionEventLogger> { ReactionEventLoggerImpl(get()) }
}
