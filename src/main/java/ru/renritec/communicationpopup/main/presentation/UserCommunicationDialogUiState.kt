/*
 * Holds the dialog's UI state: which button is loading (null when none), the popup screen state,
 * and the indices of the checked checkboxes.
 */
package ru.renritec.communicationpopup.main.presentation

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

import ru.renritec.communicationpopup.base.domain.UserCommunicationPopupManager

/**
 * Each default is an empty or null value, so a new dialog starts with nothing loading and nothing
 * checked.
 */
data class UserCommunicationDialogUiState(
    val loadingButtonIndex: Int? = null,
    val popupScreenState: UserCommunicationPopupManager.PopupScreenState =
        UserCommunicationPopupManager.PopupScreenState(-1, null),
    val markedCheckboxes: ImmutableSet<Int> = persistentSetOf(),
)
