/*
 * Reads a paid-content screen's navigation arguments, holds its state in a mutable flow exposed
 * read-only, checks whether a video's play options mark it as paid subscription content, and
 * resets the shared result holder when the ViewModel is cleared.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.StubType

class PaidContentViewModel(
    val repository: PaidContentRepository,
    val playbackSource: PlaybackSource,
    val analytics: PaidContentAnalytics,
    val pageLoader: PageLoader,
    val productCatalog: ProductCatalog,
    val productStore: ProductStore,
    val billingClient: BillingGateway,
    val optionsProvider: OptionsProvider,
    val cacheHolder: CacheHolder,
    val clock: PlayOptionsLoader,
    val resultHolder: ResultHolder,
    args: SavedStateHandle
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Missing arguments fall back to an empty product code and false flags; only the video id
     * stays nullable.
     */
    val productCode: String = args.get<String>("arg_product_code") ?: ""

    val isFromPlayer: Boolean = args.get<Boolean>("arg_is_from_player") ?: false

    val isRecover: Boolean = args.get<Boolean>("arg_is_recover") ?: false

    val videoId: String? = args.get<String>("arg_video_id")

    val scopeState = MutableStateFlow(initialPaidContentState())

    val stateFlow = scopeState.asStateFlow()

    /**
     * Returns false only when the video's play options are a stub for paid subscription content.
     */
    suspend fun isPaidSubscriptionContent(videoId: String): Boolean {
        // Works only when clock is a DefaultPlayOptionsLoader; the load call passes an empty
        // string and null as its other two arguments.
        val options: PlayOptions = (clock as DefaultPlayOptionsLoader).load(videoId, "", null)
        return !(options is PlayOptions.Stub && options.type == StubType.PaidSubscriptionContent)
    }

    public override fun onCleared() {
        super.onCleared()
        // Dropping the stored result here keeps it from outliving this ViewModel.
        resultHolder.result = null
    }
}
