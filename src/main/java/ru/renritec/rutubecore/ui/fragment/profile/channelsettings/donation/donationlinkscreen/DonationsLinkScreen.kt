/*
 * Compose entry point for the donation link screen. It gets DonationsViewModel from Koin, collects
 * its state with lifecycle awareness, and draws two layers from that state. The content layer
 * routes back, save, suggestions and text edits to the view model. The dialog layer shows a
 * confirmation dialog only while the dialog state is ShowDialog. A separate event stream from the
 * view model clears focus.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.donationlinkscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalFocusManager
import org.koin.androidx.compose.koinViewModel
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.DonationsViewModel
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.DonationsViewState
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

@Composable
private fun DonationsLinkContentImpl(state: DonationsViewState.DonationsDialogState, onConfirmClicked : () -> Unit) {


    // None draws nothing, so the dialog closes just by the state switching away from ShowDialog.
    when(state){

        is DonationsViewState.DonationsDialogState.ShowDialog -> {
            DonationLinkDialog(state.title, state.message, onConfirmClicked)
        }

        is DonationsViewState.DonationsDialogState.None -> {

        }

    }
}

@Composable
fun DonationsLinkScreen(){

    val viewModel = koinViewModel<DonationsViewModel>()
    // state.value is read during composition, so each new emission recomposes both layers.
    val state = viewModel.state.collectAsStateWithLifecycle()

    val focusManager = LocalFocusManager.current

    // Clear focus whenever the view model asks for it
    LaunchedEffect(Unit){
        // The effect is keyed on Unit, so collection starts once when the screen enters
        // composition and is cancelled when it leaves.
        viewModel.observeClearFocusEvent().collectIn(this) {
            // Passing false does not force focus away from a component that has captured it.
            focusManager.clearFocus(false)
        }
    }

    DonationLinkContent(
        state = state.value.contentState,
        onBackClicked = viewModel::onBackClicked,
        onSaveClicked = viewModel::onSaveClicked,
        onDonationSuggestionsClicked = viewModel::onDonationSuggestionsClicked,
        onValueChanged = viewModel::onLinkValueChanged
    )

    // Both layers read the same collected state value.
    DonationsLinkContentImpl(
        state = state.value.dialogState,
        onConfirmClicked = viewModel::onConfirmDialogClicked
    )
}
