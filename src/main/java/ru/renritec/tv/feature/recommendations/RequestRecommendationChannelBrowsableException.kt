/*
 * Wraps the cause of a failed request to show the recommendations channel.
 */
package ru.renritec.tv.feature.recommendations

class RequestRecommendationChannelBrowsableException(cause: Exception) :
    Exception("Не удалось запросить показ канала рекомендаций", cause)
