package ru.renritec.app.application.koin.analytics

import org.koin.core.scope.Scope
import ru.renritec.analytics.core.data.AnalyticsCidProvider

/**
 * Resolves AnalyticsCidProvider from the given scope on every call, so Koin throws if that scope
 * has no definition for it.
 */
suspend fun fetchCid(
    scope: Scope,
) : String = scope.get<AnalyticsCidProvider>().getCid()
