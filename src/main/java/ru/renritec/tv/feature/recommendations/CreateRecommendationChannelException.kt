package ru.renritec.tv.feature.recommendations

/**
 * Fixed message; the original exception stays as the cause.
 */
class CreateRecommendationChannelException(
    cause: Exception
) : Exception("Не удалось создать канал рекомендаций", cause)
