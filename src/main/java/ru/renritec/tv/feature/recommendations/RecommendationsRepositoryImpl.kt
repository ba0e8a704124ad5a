/*
 * Fetches up to fifty recommendation results from the API, using a feed path read from the stored
 * remote-config value, or that key's default when the stored value is empty.
 */
package ru.renritec.tv.feature.recommendations

import unnamed.BannerStore
import unnamed.RecommendationsApi
import unnamed.RemoteConfig

private const val RECOMMENDATIONS_LIMIT = 50

class RecommendationsRepositoryImpl(
    private val api: RecommendationsApi,
    private val preferences: BannerStore,
) : RecommendationsItem {

    override suspend fun fetchRecommendations(): List<RecomsResponse.Result> {
        val recommendationsPath = getRecommendationsFeedPath()
        // The limit is also applied locally by take, so 80 returned results become 50.
        return api.loadRecommendations(
            recommendationsPath = recommendationsPath,
            limit = RECOMMENDATIONS_LIMIT,
        ).results.take(RECOMMENDATIONS_LIMIT)
    }

    private fun getRecommendationsFeedPath(): String {
        return preferences[RemoteConfig.TVANDROID_RECOMMENDATION_FEED_PATH]
            .ifEmpty { RemoteConfig.TVANDROID_RECOMMENDATION_FEED_PATH.defaultValue }
    }
}
