/*
 * Wraps a failed clearing of the recommendations shelf, keeping the original exception as the
 * cause under a fixed message.
 */
package ru.renritec.tv.feature.recommendations

class ClearRecommendationsException(
    cause: Exception
) : Exception("Не удалось очистить полку рекомендаций", cause)
