/*
 * Renders a dark-themed screen with one button that opens the phone-country bottom sheet over two
 * hard-coded countries. A showSheet flag decides whether PhoneCountriesScreen is composed at all.
 * Tapping a country writes it into selectedCountry, which rebuilds the sheet's Content state with
 * that selection. Dismissal goes through hideSheet with the shared sheet state and coroutine
 * scope, and the flag is cleared in the lambda passed to it.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.components.hideSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PhoneCountriesBottomSheetPreview() {
    // Only the button sets this to true, and only the dismiss path sets it back to false.
    val showSheet = remember { mutableStateOf(false) }
    // Both values are remembered across recompositions, and the same instances go to the screen
    // and to hideSheet.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // Mock data
    val mockCountries = listOf(
        CountryCallingCode("+7", "+7", "Россия"),
        CountryCallingCode("+375", "+375", "Беларусь")
    )

    // Mock selected country state
    val selectedCountry = remember { mutableStateOf(mockCountries.first()) }

    ThemeProvider(darkTheme = true) {
        Scaffold {
            Box(
                modifier = Modifier.padding(it).fillMaxSize().background(YooTheme.colors.background),
                contentAlignment = Alignment.Center
            ) {
                // Trigger button
                PrimaryButton(
                    text = "Показать шторку",
                    onClick = { showSheet.value = true }
                )
            }
        }

        // Show bottom sheet when state is true
        if (showSheet.value) {
            // Content is rebuilt on every recomposition from selectedCountry.value. For example,
            // tapping the "+375" entry replaces the "+7" default as the selected country.
            PhoneCountriesScreen(
                state = PhoneCountriesUiState.Content(
                    countries = mockCountries,
                    selectedCountry = selectedCountry.value
                ),
                sheetState = sheetState,
                onItemClick = { newSelected ->
                    selectedCountry.value = newSelected
                },
                onDismiss = {
                    hideSheet(sheetState, scope) {
                        // The flag is reset only inside the lambda handed to hideSheet, never
                        // directly in onDismiss.
                        showSheet.value = false
                    }
                }
            )
        }
    }
}
