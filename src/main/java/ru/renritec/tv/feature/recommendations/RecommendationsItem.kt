package ru.renritec.tv.feature.recommendations

/**
 * Loads the recommendations that RecommendationsSync publishes.
 */
interface RecommendationsItem {
    suspend fun fetchRecommendations(): List<RecomsResponse.Result>
}
