package ru.renritec.analytics.old.core.model

import ru.renritec.renritecAnalytics.model.AnalyticsPlatformType

/**
 * Сборный тип для платформ аналитики.
 * @property platform - тип платформы.
 * @property key - ключ от платформы.
 * @property sendEvents - отправлять ли события в платформу.
 */
data class AnalyticsPlatformParams(val platform: AnalyticsPlatformType, val key: String?, val sendEvents: Boolean)
