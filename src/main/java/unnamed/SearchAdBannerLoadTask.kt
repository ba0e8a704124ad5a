package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ru.renritec.app.ui.view.adbanner.analytics.ElementLocationEnum
import ru.renritec.app.ui.view.adbanner.toAdBannerState

/**
 * The TV start search screen's one-time ad banner fetch (written from SearchViewModel3's
 * loadAdBanner, after the Kotlin start view model): a banner that comes back is shown and reported,
 * and the fetch is marked done either way.
 */
class SearchAdBannerLoadTask(private val viewModel: SearchViewModel3) {

    suspend fun load() {
        val controller = viewModel.elementSource
        val adBannerState = withContext(Dispatchers.IO) { controller.getAdSearchBanner()?.toAdBannerState() }
        if (adBannerState != null) {
            viewModel.viewState.update { it.copy(showAdBanner = true, adBanner = adBannerState) }
            controller.onBannerShowed()
            val userCommunication = controller.cachedUserCommunication
            viewModel.feedConfig.onBannerShowed(
                slug = userCommunication?.slug ?: emptyList(),
                elementLocation = ElementLocationEnum.POISK,
                campaignId = userCommunication?.campaignId.toString(),
                campaignName = userCommunication?.campaignName.toString(),
                campaignMarks = userCommunication?.campaignMarks ?: emptyList(),
                onboardingId = userCommunication?.onboardingId.toString(),
                elementId = controller.cachedSearchAdBanner?.elementId.toString(),
            )
        }
        viewModel.wasBannerShowed = true
    }
}
