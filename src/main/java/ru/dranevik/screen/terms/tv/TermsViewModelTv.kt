/*
 * Loads a legal text by key, turns its HTML into plain text and exposes it to a TV screen as a
 * StateFlow of TermsState. Construction starts a load for the initial agreement type's url, and
 * each public handler first logs the click through the optional logger and then loads its own key.
 * A load marks the current state as loading and fetches the text through the use case. A non-null
 * result replaces the state with the matching AgreementType, while null reports an error through
 * the dispatcher.
 */
package ru.dranevik.screen.terms.tv

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.dranevik.screen.terms.api.TermsScreenLogger
import ru.dranevik.screen.terms.tv.domain.GetTextFromUrlUseCase
import ru.renritec.dranevik.common.AuthScreenResultDispatcher

class TermsViewModelTv(
    initialAgreementType: AgreementType,
    private val getTextFromUrlUseCase: GetTextFromUrlUseCase,
    private val authScreenResultDispatcher: AuthScreenResultDispatcher,
    private val screenLogger: TermsScreenLogger?,
) : ViewModel() {

    // region Fields
    private val termsText = MutableStateFlow(TermsState(type = initialAgreementType))

    /**
     * Holds the running load so setUserAgreementText can tell whether one is still active.
     */
    private var loadUserAgreementJob: Job? = null
    // endregion

    private fun setTermsViewState(value: TermsState) {
        termsText.value = value
    }

    /**
     * Read-only view over termsText, so only this class can change the state.
     */
    internal val viewState: StateFlow<TermsState> get() = termsText.asStateFlow()

    /**
     * Runs after the field initializers above, so termsText and the job field already exist when
     * the first load starts.
     */
    init {
        setUserAgreementText(initialAgreementType.url)
    }

    fun onAboutUsText() {
        screenLogger?.onTermsScreenReloadLinkClicked(
            title = "",
            link = "about_company"
        )
        setUserAgreementText("about_company")
    }

    fun onTermsOfUseText() {
        screenLogger?.onTermsScreenReloadLinkClicked(
            title = "",
            link = "agreement"
        )
        setUserAgreementText("agreement")
    }

    fun onConfidentialityText() {
        screenLogger?.onTermsScreenReloadLinkClicked(
            title = "",
            link = "privacy"
        )
        setUserAgreementText("privacy")
    }

    fun onLegalInformationText() {
        screenLogger?.onTermsScreenReloadLinkClicked(
            title = "",
            link = "legal"
        )
        setUserAgreementText("legal")
    }

    private fun setUserAgreementText(url: String) {
        // A new request is ignored while the previous one is still loading
        if (loadUserAgreementJob != null && loadUserAgreementJob?.isActive == true) return
        // Launched in viewModelScope, so the load is cancelled when the view model is cleared.
        loadUserAgreementJob = viewModelScope.launch {
            showLoading()
            val terms = getTextFromUrlUseCase.getTextFromUrl(url)
            terms?.let {
                // Maps the key back to its subclass; for example "legal" becomes LegalInformation,
                // whose default url is again "legal".
                when (url) {
                    "privacy" -> showText(AgreementType.Confidentiality(text = getTextFromHtml(it)))
                    "legal" -> showText(AgreementType.LegalInformation(text = getTextFromHtml(it)))
                    "agreement" -> showText(AgreementType.TermsOfUse(text = getTextFromHtml(it)))
                    "about_company" -> showText(AgreementType.About(text = getTextFromHtml(it)))
                }
            } ?: setErrorState()
        }
    }

    private fun setErrorState() {
        // A failed fetch is sent to the shared dispatcher and is not written into termsText.
        authScreenResultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Error)
    }

    private fun showText(type: AgreementType) {
        // Builds a fresh state, so qr returns to its default value.
        setTermsViewState(TermsState(isLoading = false, type = type, isError = false))
    }

    private fun showLoading() {
        // copy keeps the previous type and its text while the new one loads.
        termsText.value = termsText.value.copy(isLoading = true)
    }

    private fun getTextFromHtml(text: String): String {
        // toString drops the spans that fromHtml produces, leaving plain text for the screen.
        return HtmlCompat.fromHtml(
            text,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        ).toString()
    }

    /**
     * Each subclass's default url is the key that setUserAgreementText fetches and matches on.
     */
    sealed class AgreementType(val text: String, val url: String) {
        class Confidentiality(text: String, url: String = "privacy") : AgreementType(text, url)
        class LegalInformation(text: String, url: String = "legal") : AgreementType(text, url)
        class TermsOfUse(text: String, url: String = "agreement") : AgreementType(text, url)
        class About(text: String, url: String = "about_company") : AgreementType(text, url)
    }

    data class TermsState(
        val isLoading: Boolean = true,
        val type: AgreementType,
        val qr: String = "docs.example/info/legal",
        private val isError: Boolean = false
    )
}
