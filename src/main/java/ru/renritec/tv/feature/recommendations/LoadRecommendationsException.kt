package ru.renritec.tv.feature.recommendations

/**
 * Fixed message; the original exception stays as the cause.
 */
class LoadRecommendationsException(
    cause: Exception
) : Exception("Не удалось загрузить рекомендации", cause)
