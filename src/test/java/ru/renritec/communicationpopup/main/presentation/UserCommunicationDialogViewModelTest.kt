/*
 * Runs UserCommunicationDialogViewModel on a real UserCommunicationManager, over a repository that
 * returns empty lists and a tracker that records clicks and closes as strings. Clicking the same
 * checkbox action at index 1 twice marks it and then unmarks it. Closing with shouldSendStat true
 * records one close for popup index -1 and emits the given CloseEvent on the manager's
 * closePopupEventFlow. That flow is collected on the main dispatcher, so events only arrive when
 * the looper is idled.
 */
package ru.renritec.communicationpopup.main.presentation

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
import ru.renritec.communicationpopup.base.domain.UserCommunicationPopupManager
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCount
import ru.renritec.communicationpopup.main.analytics.UserCommunicationPopupAnalyticsTracker
import unnamed.AccessibilityRole

/** The mobile popup dialog: a checkbox click toggles its mark; closing is tracked and handed on with its reason. */
@RunWith(RobolectricTestRunner::class)
class UserCommunicationDialogViewModelTest {

    /**
     * Every call succeeds with empty data, so no popup content reaches the view model.
     */
    private val repository = object : UserCommunicationPopupRepository {
        override suspend fun getUserCommunicationsByUrl(url: String) = Result.success(emptyList<UserCommunication>())
        override suspend fun getUserCommunicationsBySlug(slug: String) = Result.success(emptyList<UserCommunication>())
        override suspend fun trackUserCommunicationCount(userCommunicationCount: UserCommunicationCount) = Result.success(Unit)
    }
    private val tracked = mutableListOf<String>()
    /**
     * Click entries read "click <actionId> <indexes>" and close entries read "close <index>", so
     * the list shows which calls were made and in what order.
     */
    private val tracker = object : UserCommunicationPopupAnalyticsTracker {
        override fun trackActionClick(action: Action, popup: UserCommunicationPopupManager.PopupScreenState, selectedIndexes: Set<Int>) {
            tracked += "click ${action.actionId} $selectedIndexes"
        }
        override fun trackPopupClose(popup: UserCommunicationPopupManager.PopupScreenState) {
            tracked += "close ${popup.index}"
        }
    }

    @Test
    fun checkboxTogglesAndCloseIsHandedOn() {
        val communications = UserCommunicationManager(repository)
        val closed = mutableListOf<UserCommunicationManager.CloseEvent?>()
        val scope = CoroutineScope(Dispatchers.Main)
        // Collected on Dispatchers.Main, so emissions are appended only when the test idles the
        // main looper.
        communications.closePopupEventFlow.onEach { closed += it }.launchIn(scope)
        val viewModel = UserCommunicationDialogViewModel(repository, communications, tracker)
        // The Checkbox role makes a click toggle the index in markedCheckboxes.
        val agree = Action(2, AccessibilityRole.Checkbox, title = "Agree", sortOrder = 0)

        viewModel.onClickActionWithIndex(agree, 1)
        ShadowLooper.idleMainLooper()
        assertEquals(setOf(1), viewModel.state.value.markedCheckboxes)
        // The same action at the same index removes it again, leaving an empty set.
        viewModel.onClickActionWithIndex(agree, 1)
        ShadowLooper.idleMainLooper()
        assertEquals(emptySet<Int>(), viewModel.state.value.markedCheckboxes)

        val reason = UserCommunicationManager.CloseEvent(shouldShowNextPopup = false, onboardingId = 7, reason = null)
        // shouldSendStat true is what makes the close reach the tracker.
        viewModel.onPopupClosed(shouldSendStat = true, currentCloseReason = reason)
        ShadowLooper.idleMainLooper()
        // Only the close is present, so neither checkbox click called trackActionClick.
        assertEquals(listOf("close -1"), tracked)
        assertEquals(listOf<UserCommunicationManager.CloseEvent?>(reason), closed)
        // The scope is local to the test and is cancelled here so the collector ends with it.
        scope.cancel()
    }
}
