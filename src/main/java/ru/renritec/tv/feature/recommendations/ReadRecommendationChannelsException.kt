package ru.renritec.tv.feature.recommendations

/**
 * Fixed message; the original exception stays as the cause.
 */
class ReadRecommendationChannelsException(
    cause: Exception
) : Exception("Не удалось прочитать каналы рекомендаций", cause)
