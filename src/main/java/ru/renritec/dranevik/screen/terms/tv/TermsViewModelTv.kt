/*
 * Loads one of several legal or informational texts for a TV screen and keeps what is shown in one
 * state flow that the UI reads. Each on…Text handler logs the click, asks setUserAgreementText to
 * load by key, then advances the page-load id. Loading runs on the IO dispatcher in
 * viewModelScope. It marks the state as loading, then either fetches the text and turns its HTML
 * into plain text, or, for two keys, sets a QR string, and then replaces the whole state. A failed
 * fetch leaves the state alone and dispatches an error result to the auth-screen flow.
 */
package ru.renritec.dranevik.screen.terms.tv

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.screen.terms.api.TermsScreenLogger
import ru.renritec.dranevik.screen.terms.tv.domain.GetTextFromUrlUseCase

class TermsViewModelTv(
    initialAgreementType: TermsViewModelTv.AgreementType,
    private val getTextFromUrlUseCase: GetTextFromUrlUseCase,
    private val authScreenResultDispatcher: AuthScreenResultDispatcher,
    private val screenLogger: TermsScreenLogger?,
    private val pageLoadIdHolder: PageLoadIdHolder,
    private val performanceManager: PerformanceManager,
) : ViewModel() {

    /**
     * Holds the latest load so setUserAgreementText can tell whether one is still active; it is
     * reassigned only when no load is running.
     */
    private var loadUserAgreementJob: Job? = null

    /**
     * Read-only view over termsState, so only this class can change the state.
     */
    internal val viewState: StateFlow<TermsState>
        get() = termsState.asStateFlow()

    /**
     * Starts with isLoading true, an empty qr and the initial type, whose text stays visible until
     * a load replaces it.
     */
    private val termsState: MutableStateFlow<TermsState> =
        MutableStateFlow(
            TermsState(type = initialAgreementType),
        )

    /**
     * Initialisers run in declaration order, so this block must stay below termsState, which the
     * launched load reads and updates.
     */
    init {
        setUserAgreementText(initialAgreementType.url)
    }

    /**
     * Every handler follows the same order: log the reload with an empty first argument, start the
     * load, then increment the page-load id. The increment happens even when the load is skipped
     * because another is still active.
     */
    fun onAboutUsText() {
        screenLogger?.onTermsScreenReloadLinkClicked("", "about_company")
        setUserAgreementText("about_company")
        pageLoadIdHolder.increment()
    }

    fun onTermsOfUseText() {
        screenLogger?.onTermsScreenReloadLinkClicked("", "agreement")
        setUserAgreementText("agreement")
        pageLoadIdHolder.increment()
    }

    fun onConfidentialityText() {
        screenLogger?.onTermsScreenReloadLinkClicked("", "privacy")
        setUserAgreementText("privacy")
        pageLoadIdHolder.increment()
    }

    fun onLegalInformationText() {
        screenLogger?.onTermsScreenReloadLinkClicked("", "legal")
        setUserAgreementText("legal")
        pageLoadIdHolder.increment()
    }

    fun onMarketplaceText() {
        screenLogger?.onTermsScreenReloadLinkClicked("", "marketplace")
        setUserAgreementText("marketplace")
        pageLoadIdHolder.increment()
    }

    fun onPremierText() {
        screenLogger?.onTermsScreenReloadLinkClicked("", "conditions_premier")
        setUserAgreementText("conditions_premier")
        pageLoadIdHolder.increment()
    }

    /**
     * Reports the key of the type now in state, which is the last one loaded successfully, not the
     * one still loading.
     */
    fun sendPercent(percent: ScrolledPercent) {
        screenLogger?.onTermsScreenScrolled(percent, termsState.value.type.url)
    }

    fun setUserAgreementText(url: String) {
        // A load that is still running is not interrupted or restarted.
        if (loadUserAgreementJob?.isActive == true) {
            return
        }
        loadUserAgreementJob = viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            // Keys match exactly. For example, "privacy" fetches and converts text and stores a
            // Confidentiality type whose url is again "privacy", so sendPercent reports the same
            // key.
            when (url) {
                "about_company" -> {
                    getTextFromUrlUseCase.getTextFromUrl(url)
                        ?.let { updateState(AgreementType.About(getTextFromHtml(it))) }
                        ?: setErrorState()
                }

                "agreement" -> {
                    getTextFromUrlUseCase.getTextFromUrl(url)
                        ?.let { updateState(AgreementType.TermsOfUse(getTextFromHtml(it))) }
                        ?: setErrorState()
                }

                "privacy" -> {
                    getTextFromUrlUseCase.getTextFromUrl(url)
                        ?.let { updateState(AgreementType.Confidentiality(getTextFromHtml(it))) }
                        ?: setErrorState()
                }

                "marketplace" -> {
                    getTextFromUrlUseCase.getTextFromUrl(url)
                        ?.let {
                            updateState(AgreementType.Marketplace(removeDuplicateHeader(getTextFromHtml(it))))
                        }
                        ?: setErrorState()
                }

                "legal" -> {
                    // No text is fetched for this key or the next one; the state gets an
                    // empty-text type and a fixed QR string, and loading is cleared.
                    updateState(AgreementType.LegalInformation(), "site.example/info/legal")
                }

                "conditions_premier" -> {
                    updateState(AgreementType.ConditionsPremier(), "https://premier.one/ligal/agreement")
                }

                else -> {
                    // A fetched result is not put into state here; only a null result leads to
                    // setErrorState.
                    getTextFromUrlUseCase.getTextFromUrl(url) ?: setErrorState()
                }
            }
            screenLogger?.onTermsScreenLinkLoadedSucceed("", url)
        }
    }

    /**
     * termsState is not changed, so isLoading stays true; the error goes out as an auth-screen
     * result instead.
     */
    fun setErrorState() {
        authScreenResultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Error)
    }

    /**
     * Builds a new state instead of copying the old one, so qr goes back to empty for text types
     * and isLoading and isError are both cleared.
     */
    fun updateState(value: AgreementType, qr: String = "") {
        termsState.update { _ ->
            TermsState(
                isLoading = false,
                type = value,
                qr = qr,
                isError = false,
            )
        }
    }

    /**
     * Copies the current state, so the type and QR already shown stay in place while the new load
     * runs.
     */
    fun showLoading() {
        termsState.update { state -> state.copy(isLoading = true) }
    }

    /**
     * Compact mode parses the HTML into styled text; toString drops the styling and leaves plain
     * text with line breaks.
     */
    fun getTextFromHtml(text: String): String {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
    }

    /**
     * Drops the first line only when there are at least three lines and the second repeats the
     * first. For example, "Title\nTitle\nBody" becomes "Title\nBody", while "Title\nTitle" stays
     * unchanged.
     */
    fun removeDuplicateHeader(text: String): String {
        val lines = text.split("\n")

        return if (lines.size > 2 && lines[0] == lines[1]) {
            lines.drop(1).joinToString("\n")
        } else {
            text
        }
    }

    data class TermsState(
        val isLoading: Boolean = true,
        val type: AgreementType,
        val qr: String = "",
        val isError: Boolean = false,
    )

    /**
     * Each subtype keeps its load key as url by default, which is the value sendPercent reports;
     * the two QR types default to empty text.
     */
    sealed class AgreementType(val text: String, val url: String) {
        class TermsOfUse(text: String, url: String = "agreement") : AgreementType(text, url)
        class Confidentiality(text: String, url: String = "privacy") : AgreementType(text, url)
        class Marketplace(text: String, url: String = "marketplace") : AgreementType(text, url)
        class About(text: String, url: String = "about_company") : AgreementType(text, url)
        class ConditionsPremier(text: String = "", url: String = "conditions_premier")
            : AgreementType(text, url)
        class LegalInformation(text: String = "", url: String = "legal")
            : AgreementType(text, url)
    }

    /**
     * Start and stop share one trace key, so a stop ends the measure that the matching start
     * began.
     */
    fun startQrMeasure() {
        performanceManager.startNewMeasure(PerformanceTraceKey.QrGenerationTV.TermsScreen)
    }
    fun stopQrMeasure() {
        performanceManager.stopMeasure(PerformanceTraceKey.QrGenerationTV.TermsScreen)
    }

    companion object
}
