/*
 * Drives UserCommunicationViewModel with in-memory fakes for the repository, analytics tracker and
 * router, plus a real UserCommunicationManager whose close-event flow is collected on the main
 * dispatcher. A two-element popup goes through init, and then the first element's button and the
 * second's are pressed. The Robolectric main looper is idled after each step so that launched
 * coroutines finish before viewState is read. The fakes record into lists and a counter, and the
 * final assertions compare those against the expected count report, analytics calls and single
 * close event.
 */
package ru.renritec.communicationpopup.tv.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.communicationpopup.base.data.UserCommunicationPopupRepository
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.Element
import ru.renritec.communicationpopup.base.domain.models.Picture
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCount
import ru.renritec.communicationpopup.tv.analytics.UserCommunicationAnalyticsTracker
import ru.renritec.communicationpopup.tv.navigation.UserCommunicationRouter
import unnamed.AccessibilityRole
import unnamed.ScreenType3

/** The TV popup shows one element at a time; its action button goes on, on the last element it closes the popup, sends the count and lets the next popup show. */
@RunWith(RobolectricTestRunner::class)
class UserCommunicationViewModelTest {

    /**
     * Every count the view model sends through trackUserCommunicationCount lands here; exactly one
     * is expected, after the last element closes.
     */
    private val counts = mutableListOf<UserCommunicationCount>()
    /**
     * Both lookups answer with an empty success; only the count path is exercised here.
     */
    private val repository = object : UserCommunicationPopupRepository {
        override suspend fun getUserCommunicationsByUrl(url: String) = Result.success(emptyList<UserCommunication>())
        override suspend fun getUserCommunicationsBySlug(slug: String) = Result.success(emptyList<UserCommunication>())
        override suspend fun trackUserCommunicationCount(userCommunicationCount: UserCommunicationCount): Result<Unit> {
            counts += userCommunicationCount
            return Result.success(Unit)
        }
    }
    /**
     * Each tracker call appends "<kind> <title>", so the order of show and target calls can be
     * checked as one list.
     */
    private val tracked = mutableListOf<String>()
    private val tracker = object : UserCommunicationAnalyticsTracker {
        override fun onUserCommunicationShowed(popupTitle: String) { tracked += "show $popupTitle" }
        override fun onTargetButtonClick(popupTitle: String) { tracked += "target $popupTitle" }
        override fun onUserCommunicationClose(popupTitle: String) { tracked += "close $popupTitle" }
    }

    private fun element(id: Int, title: String, vararg actions: Action) =
        Element(id, title, "<b>Sub</b>", null, false, "", null, arrayListOf(Picture(ScreenType3.TV, "http://img/$id")), actions.toList())

    @Test
    fun actionButtonWalksThePopupAndTheLastOneClosesIt() {
        val communications = UserCommunicationManager(repository)
        val closed = mutableListOf<UserCommunicationManager.CloseEvent?>()
        // Dispatchers.Main runs on the Robolectric main looper, so close events arrive only when
        // that looper is idled; the scope is cancelled at the end.
        val scope = CoroutineScope(Dispatchers.Main)
        communications.closePopupEventFlow.onEach { closed += it }.launchIn(scope)
        var routerCloses = 0
        val router = object : UserCommunicationRouter { override fun closeFullScreenFragment() { routerCloses++ } }
        val viewModel = UserCommunicationViewModel(repository, router, communications, tracker)
        // Lets anything the constructor launched run before init.
        ShadowLooper.idleMainLooper()

        // Next and Done are activate buttons, Agree a checkbox; the first state lists only "Next",
        // so the checkbox is not among the shown actions.
        val next = Action(1, AccessibilityRole.ActivateButton, title = "Next", sortOrder = 0)
        val agree = Action(2, AccessibilityRole.Checkbox, title = "Agree", sortOrder = 1)
        val done = Action(3, AccessibilityRole.ActivateButton, title = "Done", sortOrder = 0)
        // Popup 7 holds element 10 (Next, Agree) and element 11 (Done).
        viewModel.init(UserCommunication(7, elements = arrayListOf(element(10, "First", next, agree), element(11, "Second", done))))
        ShadowLooper.idleMainLooper()
        val first = viewModel.viewState.value
        assertEquals(listOf("First", "Sub", "http://img/10"), listOf(first.title, first.subtitle, first.backgroundUrl))
        assertEquals(listOf("Next"), first.actions.map { it.title })

        // Not the last element, so the press moves on to "Second" and the router is not called.
        viewModel.onClickAction(next)
        ShadowLooper.idleMainLooper()
        assertEquals("Second", viewModel.viewState.value.title)
        assertEquals(0, routerCloses)

        // The last element's button closes the router once, emits one close event for popup 7 with
        // shouldShowNextPopup true, and sends one count.
        viewModel.onClickAction(done)
        ShadowLooper.idleMainLooper()
        assertEquals(1, routerCloses)
        val event = closed.single()!!
        assertEquals(listOf(7, true), listOf(event.onboardingId, event.shouldShowNextPopup))
        // The count lists both elements in order; on element 10 only Next, the pressed button, is
        // marked pressed.
        assertEquals(listOf(10, 11), counts.single().elements.map { it.elementId })
        assertEquals(listOf(true, false), counts.single().elements[0].actions.map { it.isPressed })
        // The show is recorded once, for the first title, and each press records target with its
        // element's title; no close entry appears.
        assertEquals(listOf("show First", "target First", "target Second"), tracked)
        scope.cancel()
    }
}
