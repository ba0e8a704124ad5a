/*
 * Builds a video's recommendation route by appending video/recommendation/, the hash and a
 * trailing slash to the endpoint URL. Neither needCheckAuth nor the feature provider changes the
 * result.
 */
package ru.renritec.rutubecore.network.provider

import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.rutubeapi.network.endpoint.Endpoint

internal class RecommendationUrlProviderImpl(
    private val endpoint: Endpoint,
    private val featureProvider: CoreFeatureProvider,
) : RecommendationUrlProvider {
    override fun provideUrl(videoHash: String, needCheckAuth: Boolean): String =
        "${endpoint.getUrl()}video/recommendation/$videoHash/"
}
