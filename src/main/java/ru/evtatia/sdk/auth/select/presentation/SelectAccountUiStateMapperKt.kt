/*
 * Converts the domain State to the UI state; the exhaustive when shows that Content is its only
 * case.
 */
package ru.evtatia.sdk.auth.select.presentation

import ru.evtatia.sdk.auth.select.SelectAccount

fun SelectAccount.State.mapToUiState(): SelectAccountUiState.Content = when (this) {
    SelectAccount.State.Content -> SelectAccountUiState.Content
}
