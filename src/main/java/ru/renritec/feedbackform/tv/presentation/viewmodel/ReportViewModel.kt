/*
 * Runs a feedback form for reporting one content item. Each input change lands in a state field
 * and re-runs the submit-button check. On submit, it validates the email, builds a request, sends
 * it, then reports the outcome. The screen arguments decide the reported link, whether the OGRN
 * field counts, and which screen-shown event fires. The outcome goes to onFeedbackFromSent before
 * the optional analytics handler.
 */
package ru.renritec.feedbackform.tv.presentation.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.renritec.feedbackform.api.model.FeedbackApiData
import ru.renritec.feedbackform.api.model.VideoReportRequest
import ru.renritec.feedbackform.common.domain.pagetypes.PageType
import ru.renritec.feedbackform.common.domain.reasons.Reasons
import ru.renritec.feedbackform.common.domain.reasons.getSocialReasons
import ru.renritec.feedbackform.common.domain.usecase.SendFormUseCase
import ru.renritec.feedbackform.common.domain.usecase.ValidateEmailUseCase
import ru.renritec.feedbackform.common.domain.usecase.ValidateMessageUseCase
import ru.renritec.feedbackform.common.presentation.viewmodel.BaseFormViewModel
import ru.renritec.feedbackform.tv.analytics.ReportEventTracker
import ru.renritec.feedbackform.tv.analytics.ReportEventsHandler
import ru.renritec.feedbackform.tv.domain.ReportFormArgs
import ru.renritec.feedbackform.tv.presentation.extentions.getSiteUrl
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

class ReportViewModel(
    private val args: ReportFormArgs,
    private val sendFormUseCase: SendFormUseCase,
    validateEmailUseCase: ValidateEmailUseCase,
    validateMessageUseCase: ValidateMessageUseCase,
    private val cidProvider: IInstallUUIDProvider,
    private val authorizationManager: AuthorizationManager,
    private val reportEventsHandler: ReportEventsHandler?,
    private val reportNewEventTracker: ReportEventTracker,
) : BaseFormViewModel(validateEmailUseCase, validateMessageUseCase), DefaultLifecycleObserver {


    /**
     * Fires on every resume, not just the first, so returning to the screen reports it again; it
     * only runs once the model is added to a lifecycle.
     */
    override fun onResume(owner: LifecycleOwner) {
        sendScreenShownEvent()
    }

    /**
     * Null until a reason is picked, which keeps the submit button off and leaves the request
     * category empty.
     */
    private var reasonFieldState: Reasons? = null

    fun onOgrnInputChanged(newOgrn: String) {
        ogrnFieldState.value = newOgrn
        processUserInputChanged()
    }

    fun onReasonSelected(index: Int) {
        // index is a position in the result of getSocialReasons().
        reasonFieldState = getSocialReasons()[index]
        processUserInputChanged()
    }

     fun onEmailFieldFocusLost() {
        // Empty input shows no error here, only non-empty input the validator rejects.
        // showErrorIfNeeded also flags empty input if the validator refuses it.
        showEmailError.value = emailFieldState.value.input.isNotEmpty() && !validateEmailUseCase(
            emailFieldState.value.input
        )
    }

    private val ogrnFieldState = MutableStateFlow("")
    val showEmailError: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun onScreenScrolled(percent: ScrolledPercent) {
        reportNewEventTracker.onScreenScrolled(
            percent = percent,
            pageType = args.pageType,
        )
    }

    fun onSubmitButtonClicked() {
        if (validateAllField()) {
            viewModelScope.launch {
                // Turned off before the request starts; nothing in this method turns it back on.
                isSubmitButtonEnabled.value = false
                val formRequest = getFormRequest()
                val result =
                    sendFormUseCase.invoke(formRequest)
                // A failed result counts as false, and its exception message goes to analytics.
                val isSuccess =
                    result.getOrDefault(false)
                onFeedbackFromSent.send(isSuccess)
                sendToAnalytics(
                    isSuccess = isSuccess,
                    errorMessage = result.exceptionOrNull()?.message,
                )
            }
        } else {
            // Invalid email: no request is sent and the email error is shown instead.
            showErrorIfNeeded()
        }
    }

    /**
     * Rests only on the email check; name, reason and OGRN are gated by computeSubmitButtonEnabled
     * instead.
     */
    fun validateAllField(): Boolean =
        validateEmailUseCase(emailFieldState.value.input)


    /**
     * category is empty with no reason chosen, userId is null with no authorized user, and ogrn is
     * null unless the page is LEGAL. videoId holds the site address from getSiteUrl, so VIDEO and
     * BROADCAST share one path.
     */
    fun getFormRequest(): FeedbackApiData =
        VideoReportRequest(
            reason = "social",
            category = reasonFieldState?.reasonCategory.orEmpty(),
            contact = nameFieldState.value.input,
            email = emailFieldState.value.input,
            description = messageFieldState.value.input,
            videoId = args.contentType.getSiteUrl(args.contentId),
            cid = cidProvider.provideInstallUUID(),
            userId = authorizationManager.authorizedUser.value?.userId?.toString(),
            personType = args.pageType.fullName,
            contentType = args.contentType.value,
            ogrn = ogrnFieldState.value.takeIf { args.pageType == PageType.LEGAL },
        )

    fun sendToAnalytics(
        isSuccess: Boolean,
        errorMessage: String?,
    ) {
        // A null handler makes this a no-op; a null errorMessage, as after success, becomes an
        // empty string.
        reportEventsHandler?.onReportSent(
            isSuccess = isSuccess,
            errorMessage = errorMessage.orEmpty(),
            link = args.contentType.getSiteUrl(args.contentId),
            reason = reasonFieldState?.reasonCategory.orEmpty()
        )
    }

    fun showErrorIfNeeded() {
        val isValid = validateEmailUseCase(emailFieldState.value.input)
        showEmailError.value = !isValid
    }


    /**
     * For LEGAL, takeIf passes isNotBlank through, so a blank OGRN gives false and "123" gives
     * true. For INDIVIDUAL, takeIf yields null, null != false holds, and OGRN never blocks.
     */
    override fun computeSubmitButtonEnabled(): Boolean {
        // The OGRN field is only required for legal entities
        return super.computeSubmitButtonEnabled() &&
                nameFieldState.value.input.isNotBlank() &&
                (reasonFieldState != null) &&
                (ogrnFieldState.value.isNotBlank().takeIf { args.pageType == PageType.LEGAL } != false)


    }

    fun sendScreenShownEvent() {
        when (args.pageType) {
            PageType.LEGAL -> reportNewEventTracker.onLegalEntityScreenShown()
            PageType.INDIVIDUAL -> reportNewEventTracker.onIndividualEntityScreenShown()
        }
    }

    companion object
}
