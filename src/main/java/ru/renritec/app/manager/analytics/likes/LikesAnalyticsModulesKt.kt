/*
 * Registers ReactionEventLogger in Koin as a factory, so every lookup builds a new
 * ReactionEventLoggerImpl from an injected AppPreferences.
 */
package ru.renritec.app.manager.analytics.likes

import ru.renritec.multiplatform.shared.video.likes.analytics.ReactionEventLogger
import org.koin.core.module.Module as KoinModule
import org.koin.dsl.module

/**
 * Модуль аналитики для реакций
 */
public val likesAnalyticsModule: KoinModule = module {
    factory<ReactionEventLogger> { ReactionEventLoggerImpl(get()) }
}
