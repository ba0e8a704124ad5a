/*
 * Serves HTML banners for named placements while the feature runs. getBanners and getBannerRule
 * read the banner rule held by _bannerRuleFlow, and loadBanner hands that rule to the loader held
 * by _bannerStateFlow. Each public method first checks that state is RUNNING and that a rule is
 * present, and returns an empty list or null if not. A config event with banner_html disabled sets
 * the state to STOPPED, and onStart launches the banner updates in scope.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
class BannerHtmlFeature : AbstractFeature<BannerHtmlSettings>(FeatureDispatchers.background) {

    val _bannerStateFlow: Lazy<BannerLoader> = FeatureDefaults.featureConfig

    val _bannerRuleFlow: Lazy<BannerRuleRepository> = FeatureDefaults.featureRuleValue

    val _bannerStateHolder = MutableStateFlow<BannerData?>(null)

    override val name = "BannerHtml"

    override fun onConfigUpdated(config: ConfigEvent) {
        // A missing banner_html entry or a null enabled flag counts as enabled, so only an
        // explicit false stops the feature.
        val isEnabled = config.configUrl["banner_html"]?.enabled ?: true
        if (!isEnabled) {
            mutableState.value = PlayerState2.STOPPED
        }
    }

    override fun onStart(settings: BannerHtmlSettings) {
        scope.launch { startBannerUpdates() }
    }

    fun getBanners(placementName: String): List<BannerEspData> {
        // The errors thrown here are caught just below, so a stopped feature or a missing rule
        // gives an empty list, not an exception.
        val rule = try {
            if (state.value != PlayerState2.RUNNING) {
                error("фича выключена")
            }

            _bannerRuleFlow.value.ruleState.value
                ?: error("не получено banner rule на старте")
        } catch (e: Exception) {
            return emptyList()
        }

        // A placement whose entry is not of type HTML is treated the same as a missing placement.
        val entry = rule.bannerEntries[placementName]?.takeIf { it.type == BannerType.HTML }
        return if (entry != null) entry.banners else emptyList()
    }

    suspend fun loadBanner(
        placementName: String,
        position: Int?,
        widthDp: Int,
        heightDp: Int
    ): BannerHtmlResult? {
        val rule = try {
            if (state.value != PlayerState2.RUNNING) {
                error("фича выключена")
            }

            _bannerRuleFlow.value.ruleState.value
                ?: error("не получено banner rule на старте")
        } catch (e: Exception) {
            return null
        }

        val loader = _bannerStateFlow.value
        // The load runs on the loader's own dispatcher, and a null result from it is returned as
        // null.
        val result = withContext(loader.dispatcher) {
            loader.load(placementName, rule, null, position, widthDp, heightDp, BannerType.HTML)
        }
        return if (result != null) BannerHtmlResult(result) else null
    }

    fun getBannerRule(placementName: String): BannerRuleData? {
        val rule = try {
            if (state.value != PlayerState2.RUNNING) {
                error("фича выключена")
            }

            _bannerRuleFlow.value.ruleState.value
                ?: error("не получено banner rule на старте")
        } catch (e: Exception) {
            return null
        }

        val entry = rule.bannerEntries[placementName]?.takeIf { it.type == BannerType.HTML }
        return entry?.settings
    }
}
