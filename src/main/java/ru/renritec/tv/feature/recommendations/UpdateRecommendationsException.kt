package ru.renritec.tv.feature.recommendations

/**
 * Fixed message for update failures; the original exception stays as the cause.
 */
class UpdateRecommendationsException(
    cause: Exception
) : Exception("Не удалось обновить полку рекомендаций", cause)
