/*
 * Lists the TV's string remote-config entries, each pairing a remote key with a display title and
 * a default value.
 */
package ru.renritec.multiplatform.shared.featuretoggle.tv

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

enum class ConfigData(
    override val key: String,
    val title: String,
    override val defaultValue: String = "",
) : FeatureData<String> {
    /**
     * This default is the fallback FeatureProviderImpl returns when the remote value comes back
     * empty.
     */
    TV_NEW_RECOMENDATION_LIST(
        "TVANDROID_NEW_RECOMENDATION_LIST",
        "Recommendation config",
        "mode=newest_colibri&seed=true&history=true&lists=1&order_by=next_episode%2Chistory%2Clast_tvshow%2Cvfut=2%2Cvsub=4%2Cvred=6%2Cvtop=4%2Cvredcat=2&future_fetch_limit=2&subs_fetch_limit=4&history_duration=3m&history_limit=3",
    ),
}
