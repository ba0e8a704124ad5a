/*
 * Exposes a Koin module holding one shared search analytics tracker built by
 * SearchAnalyticsFactory.
 */
package ru.renritec.app.manager.analytics.search

import org.koin.core.module.Module
import org.koin.dsl.module

import ru.renritec.app.ui.fragment.search.analytics.SearchNewAnalyticsTracker

private val searchAnalyticsModule = module {

    // single reuses the first created tracker for later requests.
    single<SearchNewAnalyticsTracker> { SearchAnalyticsFactory.create(get()) }
}

fun getSearchAnalyticsModule(): Module = searchAnalyticsModule
