/*
 * Shows a bottom sheet for picking a phone country calling code, backed by an AccountStore fetched
 * from the current ViewModelStoreOwner. A click in the screen becomes a PhoneCountrySelected
 * action on the store. The store answers with a CloseScreen effect, and only that effect hands the
 * chosen country to selectNewCountry. Store exceptions become error notices, and store states are
 * mapped into the UI state passed to PhoneCountriesScreen.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import composeflow.CollectWithLifecycle
import composeflow.mapState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.impl.NoticeFactory
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.AccountStore

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneCountriesBottomSheet(
    viewModelFactory: ViewModelProvider.Factory,
    phoneCountries: List<CountryCallingCode>,
    selectedCountry: CountryCallingCode,
    selectNewCountry: (CountryCallingCode) -> Unit,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    val notice = LocalContext.current
    val notifier = remember { Channel<NoticeEvent>() }
    // The view model is scoped to the current ViewModelStoreOwner under a fixed key
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("CompositionLocal LocalViewModelStoreOwner not present")
    // The provider returns a raw AccountStore, and its generic types are erased at runtime, so
    // this cast cannot check them.
    @Suppress("UNCHECKED_CAST")
    val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("PhoneCountries", AccountStore::class.java)
        as AccountStore<PhoneCountries.State, PhoneCountries.Action, PhoneCountries.Effect>
    // Only this effect reaches the caller's callback, so selection depends on the store emitting
    // CloseScreen.
    viewModel.effects.CollectWithLifecycle { effect ->
        when (effect) {
            is PhoneCountries.Effect.CloseScreen -> selectNewCountry(effect.selected)
        }
    }
    // Every exception becomes the same default error notice, whatever its cause.
    viewModel.exceptions.CollectWithLifecycle {
        notifier.send(NoticeFactory.errorNotice(notice, R.string.auth_default_error, "getString(...)"))
    }
    // Until the store emits, the sheet shows Content built from the passed list and selected
    // country.
    val uiState = viewModel.states.mapState(
        PhoneCountriesUiState.Content(phoneCountries, selectedCountry)
    ) { it.mapToUiState(selectedCountry) }
        .value

    // Clicks go only to the store, never directly to selectNewCountry.
    PhoneCountriesScreen(
        uiState = uiState,
        sheetState = sheetState,
        onCountrySelected = {
            viewModel.handleAction(PhoneCountries.Action.PhoneCountrySelected(it))
        },
        onDismiss = onDismiss,
    )
}
