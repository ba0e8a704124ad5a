/*
 * Shows the country calling code picker as a modal bottom sheet with a title header and a
 * scrolling list built from PhoneCountriesUiState.Content. Each row reports its code through
 * onItemClick, and closing the sheet calls onDismiss.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ru.evtatia.sdk.guiCompose.views.components.YmModalBottomSheet

import header.Header

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.kassa.payments.api.TitleItem

/**
 * The opt-in is required because SheetState belongs to the experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhoneCountriesScreen(
    state: PhoneCountriesUiState.Content,
    sheetState: SheetState,
    onItemClick: (CountryCallingCode) -> Unit,
    onDismiss: () -> Unit
) {
    // The sheet's state is owned by the caller, which can open and hide it.
    YmModalBottomSheet(sheetState, null, onDismiss) {
        Header(stringResource(R.string.auth_phone_countries_screen_title))
        LazyColumn {
            // The index is used only to decide where dividers go. The checkmark test compares
            // codes with equals, so a selectedCountry not in the list marks no row.
            itemsIndexed(state.countries) { index, code ->
                TitleItem(
                    code.title,
                    null,
                    null,
                    // Checkmark on the currently selected country
                    if (code == state.selectedCountry) painterResource(R.drawable.ic_apply_m) else null,
                    AppTheme.colors.theme.tint,
                    false,
                    null,
                    { onItemClick(code) }
                )

                // Divider between items, none after the last one
                if (index < state.countries.lastIndex) {
                    // With three countries, lastIndex is 2, so dividers follow rows 0 and 1 only.
                    PaddingItemDivider(AppTheme.dimens.spaceM)
                }
            }
        }
    }
}
