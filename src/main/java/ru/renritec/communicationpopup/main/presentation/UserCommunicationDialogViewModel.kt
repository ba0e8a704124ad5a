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
import ru.renritec.communicationpopup.base.data.CommunicationRepository
import ru.renritec.communicationpopup.base.domain.UserCommunicationCoordinator
import ru.renritec.communicationpopup.base.domain.UserCommunicationPopupManager
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.Type
import ru.renritec.multiplatform.core.utils.coroutines.collectIn

class UserCommunicationDialogViewModel(
    repository: CommunicationRepository,
    private val userCommunicationManager: UserCommunicationCoordinator,
    private val userCommunicationPopupAnalyticsTracker: UserCommunicationPopupAnalyticsTracker,
) : ViewModel() {
    private val popupManager = UserCommunicationPopupManager(repository, PopupDelay)

    val events = popupManager.eventFlow()

    private val mutableState = MutableStateFlow(UserCommunicationState())
    val state = mutableState.asStateFlow()


    init {
        popupManager
            .popupFlow()
            .collectIn(viewModelScope) { event ->
                mutableState.update { oldState -> oldState.copy(popup = event) }
            }

        popupManager.communicationEventFlow().collectIn(viewModelScope) { item ->
            userCommunicationManager.handleCommunicationEvent(item)
        }
    }

    fun onClickActionWithIndex(action: Action, index: Int) {
        viewModelScope.launch {
            when (action.type) {
                // A checkbox only toggles its selection and keeps the popup state as is
                Type.Checkbox -> return@launch mutableState.update { oldState ->
                    oldState.copy(
                        selectedIndexes = mutableState.value.selectedIndexes.toMutableSet().apply {
                            // Clicking the same index again deselects it.
                            if (contains(index)) remove(index) else add(index)
                        }.toPersistentSet()
                    )
                }.also { popupManager.handleAction(action) }

                else -> {
                    // Tracked before the reset, so the event carries the current popup and the
                    // checked indexes.
                    userCommunicationPopupAnalyticsTracker.trackActionClick(
                        action,
                        mutableState.value.popup,
                        mutableState.value.selectedIndexes
                    )
                    // clickedIndex stays set while handleAction suspends, then is cleared below.
                    mutableState.update { oldState -> oldState.copy(clickedIndex = index) }
                    popupManager.handleAction(action)
                }
            }
            // Clears the click and selections after the action so a later popup starts with
            // nothing selected.
            mutableState.update { oldState ->
                oldState.copy(clickedIndex = null, selectedIndexes = persistentSetOf())
            }
        }
    }


    fun onPopupClosed(
        shouldSendStat: Boolean,
        currentCloseReason: UserCommunicationCoordinator.CloseReason,
    ) {
        viewModelScope.launch {
            // Tracked before closePopup, while state still holds the popup being closed.
            userCommunicationPopupAnalyticsTracker.trackPopupClose(mutableState.value.popup)
            popupManager.closePopup(shouldSendStat)
            userCommunicationManager.onPopupClosed(currentCloseReason)
        }
    }

    private companion object {
        val PopupDelay = 2.seconds
    }
}
