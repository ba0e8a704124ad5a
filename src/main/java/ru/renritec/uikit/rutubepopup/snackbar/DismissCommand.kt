package ru.renritec.uikit.rutubepopup.snackbar

import android.widget.PopupWindow as DismissiblePopupWindow

/**
 * Выполняет команду закрытия снекбара,
 * после чего закрывает окно попапа.
 */
internal suspend fun runDismissCommand(
    dismissCommand: suspend () -> Unit,
    popupWindow: DismissiblePopupWindow,
) {
    // Awaited first; if it throws, the popup is never dismissed.
    dismissCommand()
    popupWindow.dismiss()
}
