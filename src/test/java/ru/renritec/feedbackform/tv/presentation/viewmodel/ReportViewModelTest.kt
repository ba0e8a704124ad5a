/*
 * Drives the TV report view model through its input callbacks as a user would: name, email,
 * message, reason index 0, then submit. After that it runs the main looper so the queued send
 * completes. The view model is given the real SendFormUseCaseImpl over a Repository double that
 * records requests and always succeeds. The sent request is turned into JSON with Gson and checked
 * field by field. The events handler records (isSuccess, link, reason), and the test expects
 * exactly one such record.
 */
package ru.renritec.feedbackform.tv.presentation.viewmodel

import android.os.Looper
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.feedbackform.api.model.FeedbackRequest
import ru.renritec.feedbackform.api.model.VideoReportRequest
import ru.renritec.feedbackform.common.domain.pagetypes.PageType
import ru.renritec.feedbackform.common.domain.repository.FeedbackFormRepository
import ru.renritec.feedbackform.common.domain.usecase.NotEmptyValidateMessageUseCaseImpl
import ru.renritec.feedbackform.common.domain.usecase.SendFormUseCaseImpl
import ru.renritec.feedbackform.common.domain.usecase.ValidateEmailUseCase
import ru.renritec.feedbackform.tv.analytics.ReportEventTracker
import ru.renritec.feedbackform.tv.analytics.ReportEventsHandler
import ru.renritec.feedbackform.tv.domain.ContentType
import ru.renritec.feedbackform.tv.domain.ReportFormArgs
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.authorization.captcha.CaptchaGenerator
import ru.renritec.rutubeapi.wrapper.NetworkResponse

/** A filled TV report form goes out with the chosen reason, the sender and the video's page, and analytics hear of it. */
@RunWith(RobolectricTestRunner::class)
class ReportViewModelTest {

    /**
     * Succeeds for every request and keeps each one in sent.
     */
    private class Repository : FeedbackFormRepository {
        val sent = mutableListOf<Any>()
        override suspend fun sendFeedback(feedbackRequest: FeedbackRequest) = NetworkResponse.Success(Unit).also { sent += feedbackRequest }
        override suspend fun sendVideoReport(videoReportRequest: VideoReportRequest) = NetworkResponse.Success(Unit).also { sent += videoReportRequest }
    }

    /**
     * Reports an Authorized state while isLoggedIn and isLoggedInSuspend answer false and
     * authorizedUser is null; the remaining members do nothing.
     */
    private class Auth : AuthorizationManager {
        override val authorizationState = MutableStateFlow<AuthorizationState>(AuthorizationState.Authorized(isSignUp = false, isContinuous = true))
        override val authorizedUser = MutableStateFlow<AuthorizedUser?>(null)
        override fun isLoggedIn(logRuPass: Boolean) = false
        override suspend fun isLoggedInSuspend() = false
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    @Test
    fun aFilledReportIsSentWithItsReasonSenderAndVideoPage() {
        val repository = Repository()
        val reported = mutableListOf<List<Any>>()
        // Video content on the individual page with id "v1". The individual page type is expected
        // to show up as person_type "individual_entity", and the id is expected to show up inside
        // the video link sent as video_id.
        val viewModel = ReportViewModel(
            ReportFormArgs(ContentType.VIDEO, PageType.INDIVIDUAL, "v1"),
            SendFormUseCaseImpl(repository, object : CaptchaGenerator { override suspend fun generate() = "token" }, "android"),
            object : ValidateEmailUseCase { override fun invoke(request: String) = request.contains("@") },
            NotEmptyValidateMessageUseCaseImpl(),
            { "cid-1" },
            Auth(),
            object : ReportEventsHandler {
                // Records only success, link and reason; errorMessage is not checked.
                override fun onReportSent(isSuccess: Boolean, errorMessage: String, link: String, reason: String) {
                    reported += listOf(isSuccess, link, reason)
                }
            },
            object : ReportEventTracker {
                // The tracker's callbacks do nothing; this test checks only the send and the
                // report event.
                override fun onScreenScrolled(percent: ScrolledPercent, pageType: PageType) = Unit
                override fun onLegalEntityScreenShown() = Unit
                override fun onIndividualEntityScreenShown() = Unit
            },
        )

        // The name typed here is expected to be sent as contact.
        viewModel.onNameInputChanged("Ann")
        // The email validator accepts any string containing "@", so "ann@test" passes.
        viewModel.onEmailInputChanged("ann@test")
        viewModel.onMessageInputChanged("spam in the video")
        // Reason index 0 is expected to be sent as category "forbidden_sale".
        viewModel.onReasonSelected(0)
        viewModel.onSubmitButtonClicked()
        // Runs the tasks queued on the main looper; without this the send has not happened yet and
        // single() below throws.
        shadowOf(Looper.getMainLooper()).idle()

        val body = Gson().toJsonTree(repository.sent.single()).asJsonObject
        assertEquals("forbidden_sale", body["category"].asString)
        assertEquals("Ann", body["contact"].asString)
        assertEquals("spam in the video", body["description"].asString)
        assertEquals("https://renritec.ru/video/v1/", body["video_id"].asString)
        assertEquals("individual_entity", body["person_type"].asString)
        // The cid comes from the lambda passed to the view model, which always returns "cid-1".
        assertEquals("cid-1", body["cid"].asString)
        // The link reported to analytics is the same video link that was sent as video_id.
        assertEquals(listOf<List<Any>>(listOf(true, "https://renritec.ru/video/v1/", "forbidden_sale")), reported)
    }
}
