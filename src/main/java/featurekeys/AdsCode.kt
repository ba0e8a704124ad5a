// Ad codes of the remote config (written from its caller, the mobile search view model, which reads the search ad code through CoreFeatureProvider.getCoreFeature).
package featurekeys

import config.ConfigKey

/**
 * String-valued ad codes of the remote config; empty when not set.
 */
enum class AdsCode(
    override val key: String,
    override val title: String,
    override val defaultValue: String = "",
) : ConfigKey<String> {
    /**
     * The ad code of the search results' ad source.
     */
    SEARCH_ADS_CODE(
        key = "SEARCH_ADS_CODE",
        title = "Search ads code",
    ),
}
