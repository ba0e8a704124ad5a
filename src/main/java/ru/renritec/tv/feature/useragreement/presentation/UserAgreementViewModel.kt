/*
 * Drives a screen that shows one of four text documents. init loads the about document, and each
 * public on...Text call logs an analytics click and then loads its own document through the use
 * case. Each load runs as one coroutine job in viewModelScope, and requests made while it is
 * active are dropped. Results are turned from HTML into plain text and pushed into a single state
 * flow that the view reads through viewState. A null result sends the router to its error screen
 * instead.
 */
package ru.renritec.tv.feature.useragreement.presentation

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.tv.feature.useragreement.analytics.UserAgreementEventHandler
import ru.renritec.tv.feature.useragreement.domain.GetTextFromUrlUseCase
import ru.renritec.tv.feature.useragreement.navigation.UserAgreementRouter

class UserAgreementViewModel constructor(
    private val userAgreementRouter: UserAgreementRouter,
    private val getTextFromUrlUseCase: GetTextFromUrlUseCase,
    private val analyticsManager: UserAgreementEventHandler
) : ViewModel() {

    private companion object {
        const val ABOUT = "about_company"
        const val AGREEMENT = "agreement"
        const val PRIVACY = "privacy"
        const val LEGAL = "legal"
    }

    /**
     * Holds the running load so that setUserAgreementText can refuse to start a second one; it is
     * replaced on every accepted request.
     */
    private var loadUserAgreementJob: Job? = null

    /**
     * Starts in the loading state with an empty About text, so the view shows loading until the
     * first load from init finishes.
     */
    private val userAgreementText = MutableStateFlow(
        UserAgreementState(
            isLoading = true,
            type = AgreementType.About("")
        )
    )

    internal val viewState: StateFlow<UserAgreementState>
        get() = userAgreementText.asStateFlow()

    init {
        setUserAgreementText(ABOUT)
    }

    private fun setUserAgreementViewState(value: UserAgreementState) {
        userAgreementText.value = value
    }

    private fun toErrorScreen() {
        userAgreementRouter.toErrorScreen()
    }


    fun closeUserAgreement() {
        userAgreementRouter.closeUserAgreement()
    }

    private fun setUserAgreementText(url: String) {
        // A load in flight is neither queued behind nor cancelled. For example, tapping terms of
        // use during the initial about load leaves the about text on screen, even though the
        // caller has already logged its analytics click.
        if (loadUserAgreementJob?.isActive == true) return

        loadUserAgreementJob = viewModelScope.launch {
            showLoading()
            val data = getTextFromUrlUseCase.getTextFromUrl(
                url = url
            )

            // On null, the state is left as it is, so isLoading stays true behind the error
            // screen.
            if (data != null) {
                when (url) {
                    ABOUT -> {
                        showText(
                            AgreementType.About(getTextFromHtml(data))
                        )
                    }

                    AGREEMENT -> {
                        showText(
                            AgreementType.TermsOfUse(getTextFromHtml(data))
                        )
                    }

                    PRIVACY -> {
                        showText(
                            AgreementType.Confidentiality(getTextFromHtml(data))
                        )
                    }

                    LEGAL -> {
                        showText(
                            AgreementType.LegalInformation(getTextFromHtml(data))
                        )
                    }
                }
            } else {
                toErrorScreen()
            }
        }
    }

    private fun showText(type: AgreementType) {
        setUserAgreementViewState(
            UserAgreementState(
                isLoading = false,
                type = type
            )
        )
    }

    private fun showLoading() {
        // Keeps the current type, so the previously shown text stays in state while only the flag
        // changes.
        userAgreementText.value = userAgreementText.value.copy(
            isLoading = true
        )
    }

    fun onAboutUsText() {
        analyticsManager.onAboutUsClick()
        setUserAgreementText(ABOUT)
    }

    fun onTermsOfUseText() {
        analyticsManager.onUserAgreementClick()
        setUserAgreementText(AGREEMENT)
    }

    fun onConfidentialityText() {
        analyticsManager.onConfidentialityClick()
        setUserAgreementText(PRIVACY)
    }

    fun onLegalInformationText() {
        analyticsManager.onLegalInfoClick()
        setUserAgreementText(LEGAL)
    }

    data class UserAgreementState(
        val isLoading: Boolean = true,
        val type: AgreementType,
        val qr: String = "renritec.ru/info/legal",
        val isError: Boolean = false
    )

    sealed class AgreementType(val text: String) {
        class About(text: String) : AgreementType(text)
        class TermsOfUse(text: String) : AgreementType(text)
        class Confidentiality(text: String) : AgreementType(text)
        class LegalInformation(text: String) : AgreementType(text)
    }

    /**
     * Compact mode parses the HTML into styled text, and toString then drops the spans, leaving
     * only the characters.
     */
    private fun getTextFromHtml(text: String): String {
        return HtmlCompat.fromHtml(
            text,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        ).toString()
    }
}
