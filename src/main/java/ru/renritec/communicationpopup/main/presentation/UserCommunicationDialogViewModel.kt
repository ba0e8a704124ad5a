/*
 * Holds the UI state of a user communication popup and passes user actions to a
 * UserCommunicationPopupManager built here. Its init block, running in viewModelScope, copies the
 * manager's model state into the popup screen state and forwards communication events to
 * UserCommunicationManager, while close events are exposed unchanged. The caller passes the
 * communication through init(communication) to load the popup model. Action clicks and closing
 * then run as coroutines that update the state flow and send analytics.
 */
package ru.renritec.communicationpopup.main.presentation

import ru.renritec.communicationpopup.main.analytics.UserCommunicationPopupAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.communicationpopup.base.data.UserCommunicationPopupRepository
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.UserCommunicationPopupManager
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import unnamed.AccessibilityRole as Type
import ru.renritec.multiplatform.core.utils.coroutines.collectIn

class UserCommunicationDialogViewModel(
    repository: UserCommunicationPopupRepository,
    private val userCommunicationManager: UserCommunicationManager,
    private val userCommunicationPopupAnalyticsTracker: UserCommunicationPopupAnalyticsTracker,
) : ViewModel() {
    /**
     * The manager is created with the two-second PopupDelay; what it does with that delay is up to
     * the manager.
     */
    private val popupManager = UserCommunicationPopupManager(repository, PopupDelay)

    val events = popupManager.closePopupEventFlow

    /**
     * All changes go through update, which applies them atomically, so launched coroutines don't
     * overwrite each other's fields.
     */
    private val mutableState = MutableStateFlow(UserCommunicationDialogUiState())
    val state = mutableState.asStateFlow()


    init {
        popupManager
            .modelStateFlow
            .collectIn(viewModelScope) { event ->
                mutableState.update { oldState -> oldState.copy(popupScreenState = event) }
            }

        popupManager.userCommunicationEventFlow.collectIn(viewModelScope) { item ->
            userCommunicationManager.sendUserCommunicationEvent(item)
        }
    }

    /** The dialog hands over the communication it was opened with; its first screen is shown. */
    fun init(communication: UserCommunication) {
        popupManager.setUpPopModel(communication)
    }

    fun onClickActionWithIndex(action: Action, index: Int) {
        viewModelScope.launch {
            // Checkbox actions return early from the launch, so the reset at the end runs only for
            // other action types.
            when (action.type) {
                // A checkbox only toggles its selection and keeps the popup state as is
                Type.Checkbox -> return@launch mutableState.update { oldState ->
                    oldState.copy(
                        markedCheckboxes = mutableState.value.markedCheckboxes.toMutableSet().apply {
                            // Toggles the index: with {1, 3} marked, index 3 gives {1} and index 2
                            // gives {1, 2, 3}.
                            if (contains(index)) remove(index) else add(index)
                        }.toPersistentSet()
                    )
                }.also { popupManager.onUserPopupInteraction(action) }

                else -> {
                    // Tracked before any state change, so analytics sees the screen and the
                    // checkboxes marked at the moment of the click.
                    userCommunicationPopupAnalyticsTracker.trackActionClick(
                        action,
                        mutableState.value.popupScreenState,
                        mutableState.value.markedCheckboxes
                    )
                    // loadingButtonIndex stays set while onUserPopupInteraction suspends, then is cleared below.
                    mutableState.update { oldState -> oldState.copy(loadingButtonIndex = index) }
                    popupManager.onUserPopupInteraction(action)
                }
            }
            // Reached only after onUserPopupInteraction returns: the loading index is cleared and
            // every checkbox mark is dropped.
            mutableState.update { oldState ->
                oldState.copy(loadingButtonIndex = null, markedCheckboxes = persistentSetOf())
            }
        }
    }


    fun onPopupClosed(
        shouldSendStat: Boolean,
        currentCloseReason: UserCommunicationManager.CloseEvent,
    ) {
        // Analytics records the screen state before the manager handles the close, and the close
        // reason is sent last, after the manager's onPopupClosed finishes.
        viewModelScope.launch {
            userCommunicationPopupAnalyticsTracker.trackPopupClose(mutableState.value.popupScreenState)
            popupManager.onPopupClosed(shouldSendStat)
            userCommunicationManager.sendCloseEvent(currentCloseReason)
        }
    }

    private companion object {
        val PopupDelay = 2.seconds
    }
}
