package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.Serializable
import unnamed.RecommendationAdAssetSerializer

/**
 * Для объявлений, отображаемых в качесте рекомендации
 */
@Serializable(with = RecommendationAdAssetSerializer::class)
internal data class RecommendationAdAsset(
    val title: String? = null,
    val imageAssets: List<ImageAsset>,
    val author: String? = null,
    val description: String? = null,
    val rating: String? = null,
    val likes: String? = null,
    val downloads: String? = null,
    val price: String? = null,
    val discountedPrice: String? = null,
    val phone: String? = null,
    val address: String? = null,
    val extraDescription: String? = null,
    val displayUrl: String? = null,
    val text: String? = null,
    val linkUrl: String? = null
)
