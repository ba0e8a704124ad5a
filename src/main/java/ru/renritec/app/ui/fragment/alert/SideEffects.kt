/*
 * One-shot events the alert view model sends to its screen.
 */
package ru.renritec.app.ui.fragment.alert

sealed class SideEffects {
    object RequestFocus : SideEffects()
    object HistoryCleared : SideEffects()
    object Logout : SideEffects()
}
