/*
 * Holds the state of a payment screen. Navigation arguments are read once from SavedStateHandle,
 * and stateFlow carries the screen state that the UI reads through pageState. The init block marks
 * the state as loading and launches one of three loaders, chosen by the entry flags. The suspend
 * helpers load payment methods and tariff details and shorten text fields for display. When a
 * lookup fails, they run a missing-data continuation on the main dispatcher. resetState clears the
 * selected card and resets the flag that handleEvent sets, and onCleared cancels pendingJob before
 * the base cleanup.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ru.renritec.core.ResourcesProvider as ResourceProvider

class PaymentViewModel(
    val resources: ResourceProvider,
    val purchaseUseCase: PaymentMethodsRepository,
    val paymentGateway: PaymentGateway,
    val tariffLoader: ServerTimeViewModel,
    val tariffCache: TariffCache,
    val navigator: Navigator,
    val resultMapper: ResultMapper,
    val eventLogger: TitledSource,
    val savedStateHandle: SavedStateHandle
) : CloseableViewModel() {

    val stateFlow = MutableStateFlow(PaymentStateDefaults.initial())
    val pageState = stateFlow.asStateFlow()

    var currentItem: PaymentCard? = null

    var paymentFlow: Job? = null
    var pendingJob: Job? = null

    /**
     * Missing arguments fall back to empty strings or false, so later lookups by productCode or
     * tariffCode find no match.
     */
    val productCode: String = savedStateHandle["PRODUCT_CODE"] ?: ""
    val tariffCode: String = savedStateHandle["TARIFF_CODE"] ?: ""
    val isPromoCodeSource: Boolean = savedStateHandle["IS_FROM_PLAYER"] ?: false

    /**
     * Without this argument the value falls back to isPromoCodeSource, which must therefore be
     * initialised above it.
     */
    val needClosePlayer: Boolean = savedStateHandle["NEED_CLOSE_PLAYER"] ?: isPromoCodeSource
    val videoId: String = savedStateHandle["VIDEO_ID"] ?: ""
    val qrTitle: String = savedStateHandle["QR_TITLE"] ?: ""
    val qrPaySubtitle: String = savedStateHandle["QR_PAY_SUBTITLE"] ?: ""
    val isTariffCodeEntry: Boolean = savedStateHandle["IS_TARIFF_CODE_ENTRY"] ?: false

    init {
        // handleEvent runs before any loader is launched, so the state already shows loading when
        // a loader starts.
        handleEvent(this)
        // isTariffCodeEntry is checked first, so when both flags are set the tariff-entry loader
        // runs.
        if (isTariffCodeEntry) {
            viewModelScope.launch(block = LoadTariffEntryContinuation(this, null))
        } else if (isPromoCodeSource) {
            viewModelScope.launch(block = LoadFromPlayerContinuation(this, null))

        } else {
            viewModelScope.launch(block = LoadPaymentContinuation(this, null))
        }
    }

    suspend fun loadPaymentOptions(): List<PaymentCard>? {
        val paymentInfo = purchaseUseCase.getPaymentMethods()
        val list = paymentInfo.methods.toMutableList()

        // An error returns null instead of an empty list, so callers can tell a failed load from a
        // load with no methods.
        if (paymentInfo.hasError) {
            return null
        }
        // The trailing item is appended only when at least one method exists, so an empty result
        // stays empty.
        if (list.isNotEmpty()) {
            list.add(ItemProvider.createTrailingItem())
        }

        return OptionLists.toImmutable(list)
    }

    suspend fun loadPaymentDetails(): TariffInformation {
        // A result that is not a SuccessResult gives null here, which leads to the missing-tariff
        // path below.
        val loadedTariffs = (tariffLoader.refresh() as? SuccessResult<List<PricingPlan>>)?.data
        val pricingPlan = loadedTariffs?.firstOrNull { it.productCode == productCode }
        val tariff = pricingPlan?.tariffGroup?.tariffs?.firstOrNull { it.code == tariffCode }
        // Both a plan matching productCode and a tariff in it matching tariffCode must exist;
        // otherwise the missing continuation runs on Main and a default is returned.
        if (pricingPlan == null || tariff == null) {
            withContext(Dispatchers.Main, PlanTariffMissingContinuation(this, null))
            return CommonUtils.defaultSetting()
        }

        val remainingDurationText = paymentGateway.getSecondaryTitle(productCode) ?: ""

        // Each text is capped by limitLength, for example the title to 50 characters and the
        // trimmed description to 500.
        return TariffInformation(
            title = limitLength(50, pricingPlan.title),
            description = limitLength(500, pricingPlan.description.trim()),
            secondaryTitle = limitLength(164, remainingDurationText),
            tariffLabel = limitLength(164, tariff.title),
            advantages = immutableCopyOf(pricingPlan.advantages),
            0
        )
    }

    fun getProductTitle(): String {
        return if(this.isTariffCodeEntry) {
            // In tariff-code entry, the cached product code is used unless it is null or blank, in
            // which case productCode is used.
            this.tariffCache.get(this.tariffCode)?.productCode.takeUnless { it.isNullOrBlank() } ?: this.productCode
        } else {
            this.productCode
        }
    }

    suspend fun fetchPaymentInfo(): TariffInformation {
        // The cache's get is tried first, and load runs only when get returns null.
        val cachedDetails = tariffCache.get(tariffCode) ?: tariffCache.load(tariffCode)
        if (cachedDetails != null) {
            return TariffInformation(
                title = limitLength(50, cachedDetails.title),
                description = limitLength(500, cachedDetails.description.trim()),
                secondaryTitle = limitLength(164, cachedDetails.secondaryTitle),
                tariffLabel = limitLength(164, cachedDetails.tariffLabel),
                advantages = immutableCopyOf(cachedDetails.advantages),
                0
            )
        } else {
            withContext(Dispatchers.Main, TariffInfoMissingContinuation(this, null))
            return CommonUtils.defaultSetting()
        }
    }

    fun resetState() {
        currentItem = null
        stateFlow.update {
            it.copy(false, null, null)
        }
    }

    override fun onCleared() {
        // pendingJob is cancelled and set to null before the base class cleanup runs.
        pendingJob?.cancel()
        pendingJob = null
        super.onCleared()
    }

    companion object {
        /** Switches the screen state of [viewModel] to loading. */
        @JvmStatic
        fun handleEvent(viewModel: PaymentViewModel) {
            viewModel.stateFlow.update {
                it.copy(true)
            }
        }
    }
}
