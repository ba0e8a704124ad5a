/*
 * Pairs a caller-supplied message with the underlying exception; the constructor takes the cause
 * first, unlike Exception's message-then-cause order.
 */
package ru.renritec.tv.feature.recommendations

class PublishRecommendationException(
    cause: Exception,
    message: String
) : Exception(message, cause)
