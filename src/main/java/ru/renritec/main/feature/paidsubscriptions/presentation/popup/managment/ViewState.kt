/*
 * Holds the single Screen that the management view model publishes as its state.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.managment

data class ViewState constructor(
    val screen: Screen,
)
