package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.utils

import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider

/**
 * Класс, что бы парсить настроечный реквест параметров
 */
class RecommendationsParametersProvider(
    private val featureProvider: CoreFeatureProvider
) {

    /**
     * Готовые параметры, что бы в рилтаймах не парсить каждый раз
     */
    private val parameters: Map<String, String> by lazy { parseParametersFromString(featureProvider.recommendationParams) }

    /**
     * Возвращаем параметры, с которыми поедем
     */
    fun get(): Map<String, String> {
        // Parsed once on the first call; later changes to recommendationParams are not seen.
        return parameters
    }

    /**
     * Парсим параметры из строки
     */
    private fun parseParametersFromString(params: String): Map<String, String> {
        if (params.isBlank()) return emptyMap()

        // Segments without '=' are dropped, and on a repeated key toMap keeps the last value.
        return params.split('&')
            .mapNotNull { it.toQueryPair() }
            .toMap()
    }

    /**
     * Парсим каждую строку
     */
    private fun String.toQueryPair(): Pair<String, String>? {
        // Splits at the first '=' only, so "a=b=c" gives key "a" and value "b=c", while "a=" gives
        // an empty value.
        val equalsIdx = indexOf('=')
        if (equalsIdx == -1) return null

        val key = substring(0, equalsIdx)
        val value = runCatching { substring(startIndex = equalsIdx + 1) }.getOrNull() ?: return null

        return key to value
    }

    companion object

}
