/*
 * Turns the feature provider's recommendationParams string into a key-to-value map, parsed once on
 * the first read of parameters and cached from then on. Parsing splits the string on '&', drops
 * entries with no '=', and builds the map from the remaining pairs.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.utils

import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider as FeatureProvider

class RecommendationsParametersProvider(private val featureProvider: FeatureProvider) {

    /**
     * The source string is read only on first access, so later changes in the feature provider are
     * not reflected here.
     */
    val parameters: Map<String, String> by lazy {
        val source = featureProvider.recommendationParams
        source.toParameterMap()
    }

    // Splits "key=value" pairs separated by '&'; entries without '=' are skipped.
    private fun String.parseQuery(): List<Pair<String, String>> {
        return splitToSequence('&')
            .map { rawParam ->
                val equalsIndex = rawParam.indexOf('=')
                if (equalsIndex == -1) return@map null

                val key = rawParam.substring(0, equalsIndex)
                val value = runCatching {
                    rawParam.substring(equalsIndex + 1, rawParam.length)
                }.getOrNull() ?: return@map null

                key to value
            }
            .filterNotNull()
            .toList()
    }

    private fun String.toParameterMap(): Map<String, String> {
        if (isBlank()) return emptyMap()

        // With duplicate keys, associate keeps the last pair, so "a=1&a=2" maps a to "2".
        return parseQuery()
            .associate { (key, value) -> key to value }
    }
}
