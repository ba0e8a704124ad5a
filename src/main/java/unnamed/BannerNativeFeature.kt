/*
 * Runs the native banner feature. Config can switch it off, and starting it launches a banner
 * fetch whose result is published through presenter. Callers can also fetch banners or look up
 * native slots directly. fetchBanner and findBannerSlot both need the feature to be RUNNING and a
 * banner rule to be present in configState; otherwise they log the exception and return null.
 */
package unnamed

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerNativeFeature :
    ProcessStateBase<BannerNativeState>(defaultOptions = DefaultValues.defaultOptions) {
    private val placementName = "BannerNative"
    private val ruleState by BannerStates.bannerLoader
    private val configState by BannerStates.bannerConfig

    val presenter = LoadStates.wrap<ForwardingSource?>(null)

    override fun getPlacementName(): String = placementName

    override fun createState(): BannerNativeState = BannerNativeState()

    override fun applyConfig(config: ConfigEvent) {
        // A config without a banner_native entry leaves the feature enabled.
        val enabled = config.features["banner_native"]?.enabled ?: true
        CoreSystem.reporter.error(ErrorSuppressors.TAG) { "enable banner native=$enabled" }
        if (!enabled) {
            stateHolder.update(null, PlayerState.STOPPED)
        }
    }

    override fun onAttach() {}

    override fun onDetach() {}

    override fun startLoading(state: BannerNativeState) {
        // The fetch runs asynchronously, so the log below is written before the banner arrives,
        // and presenter receives null when fetching fails.
        scope.launch {
            presenter.set(fetchBanner(placementName, null, 0, 0))
        }
        CoreSystem.reporter.error(ErrorSuppressors.TAG) { "start loading banner native" }
    }

    suspend fun fetchBanner(
        placementId: String,
        productId: Int?,
        width: Int,
        height: Int
    ): ForwardingSource? {
        val rule = try {
            check(state.flow.value == PlayerState.RUNNING) { "фича выключена" }

            configState.rules.current.value ?: error("не получено banner rule на старте")
        } catch (e: Exception) {
            CoreSystem.reporter.error(ErrorSuppressors.TAG, e) { e.message.orEmpty() }
            return null
        }

        val loader = ruleState
        // Loading runs on the loader's dispatcher, and a null result gives null rather than a
        // ForwardingSource.
        val loadedPresentation = withContext(
            loader.dispatcher,
            BannerBlockLoader(placementId, rule, loader, null, productId, width, height, BannerTypes.NATIVE)
        )
        return loadedPresentation?.let(::ForwardingSource)
    }

    fun findBannerSlot(placementId: String): bannerNativeMobile? {
        val rule = try {
            check(state.flow.value == PlayerState.RUNNING) { "фича выключена" }

            configState.rules.current.value ?: error("не получено banner rule на старте")
        } catch (e: Exception) {
            CoreSystem.reporter.error(ErrorSuppressors.TAG, e) { e.message.orEmpty() }
            return null
        }

        val bannerType = rule.entriesById[placementId]

        // A placement that is unknown, or mapped to a non-native banner type, gives null.
        return if (bannerType != null && bannerType.type == BannerTypes.NATIVE) {
            bannerType.slot
        } else {
            null
        }
    }
}
