/*
 * Holds the kids onboarding screen state and routes the screen's actions. At construction it reads
 * a JSON string from the feature provider and parses it with Gson into slides, or uses empty
 * slides when the string is empty; before that, the flow holds default slides. The screen reports
 * loading, success and failure through onLoading, onSlidesLoaded and onError, and each copies the
 * current state with different flags. Close and deeplink taps go to the injected router.
 */
package ru.renritec.kidsonboarding.presentation.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.kidsonboarding.OnboardingSlides
import ru.renritec.kidsonboarding.analytics.KidsOnboardingAnalyticsLogger
import ru.renritec.kidsonboarding.domain.OnboardingDestinationRouter
import ru.renritec.multiplatform.core.utils.coroutines.emitInScope
import ru.renritec.multiplatform.shared.featuretoggle.kids.FeatureProvider

internal class KidsOnboardingScreenViewModel : ViewModel(), KoinComponent {

    private val featureProvider: FeatureProvider by inject()
    private val router: OnboardingDestinationRouter by inject()
    /**
     * Every deeplink from this screen goes to the router with this fixed source uri.
     */
    private val kidsDeeplinkSrcUri: Uri = Uri.parse("kids_onboarding")

    val onboardingAnalyticsLogger: KidsOnboardingAnalyticsLogger by inject()

    private val _viewStateFlow = MutableStateFlow(OnboardingState(slides = OnboardingSlides()))
    internal val viewStateFlow: MutableStateFlow<OnboardingState> = _viewStateFlow

    // Updates are emitted through the view model scope
    private var viewState: OnboardingState
        get() = viewStateFlow.value
        set(value) {
            viewStateFlow.emitInScope(viewModelScope, value)
        }

    init {
        viewState = OnboardingState(slides = getOnboardingConfig())
    }

    fun onClosedClicked() {
        router.back()
    }

    fun pushDeeplink(url: String) {
        router.toDeeplink(url, kidsDeeplinkSrcUri)
    }

    fun onSlidesLoaded() {
        // Success also clears error, so a load that succeeds after onError leaves error false.
        viewState = viewState.copy(slidesPreloaded = true, error = false)
    }

    fun onError() {
        viewState = viewState.copy(error = true)
    }

    /**
     * Only error is reset; slidesPreloaded keeps whatever value it had.
     */
    fun onLoading() {
        viewState = viewState.copy(error = false)
    }

    private fun getOnboardingConfig(): OnboardingSlides {
        val rawConfig = featureProvider.onboardingResult
        // An empty string gives default slides without calling Gson.
        return if (rawConfig.isNotEmpty()) {
            Gson().fromJson(rawConfig, OnboardingSlides::class.java)
        } else {
            OnboardingSlides()
        }
    }

    data class OnboardingState(
        val slides: OnboardingSlides,
        val slidesPreloaded: Boolean = false,
        val error: Boolean = false
    )
}
