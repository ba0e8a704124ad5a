package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec

import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver

/**
 * Возвращает имплементацию доступную из общего кода.
 */
fun RenritecAnalyticsListSourceResolver(
    isLoggedIn: () -> Boolean,
): AnalyticsListSourceResolver = RenritecAnalyticsListSourceResolverInternal(isLoggedIn = isLoggedIn)
