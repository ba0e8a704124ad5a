package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.donationlinkscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalFocusManager
import org.koin.androidx.compose.koinViewModel
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.DonationViewModel
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.DonationsLinkState
import ru.renritec.uikit.utils.collectAsStateLifecycleAware

@Composable
private fun DonationsLinkContentImpl(state: DonationsLinkState.Dialog, onConfirmClicked : () -> Unit) {


    // Hidden draws nothing, so the dialog closes just by the state switching away from Shown.
    when(state){

        is DonationsLinkState.Dialog.Shown -> {
            DonationsLinkConfirmDialog(state.title, state.message, onConfirmClicked)
        }

        is DonationsLinkState.Dialog.Hidden -> {

        }

    }
}

@Composable
fun DonationsLinkScreen(){

    val viewModel = koinViewModel<DonationViewModel>()
    val state = viewModel.state.collectAsStateLifecycleAware()

    val focusManager = LocalFocusManager.current

    // Clear focus whenever the view model asks for it
    LaunchedEffect(Unit){
        // Collecting in the effect's scope ties the subscription to the composition; the Unit key
        // starts it only once.
        viewModel.clearFocusEvent.collectIn(this) {
            // Not forced, so a component that has captured focus keeps it.
            focusManager.clearFocus(false)
        }
    }

    DonationsLinkScreenContent(
        state = state.value.content,
        onBackClicked = viewModel::onBackClicked,
        onSaveClicked = viewModel::onSaveClicked,
        onDonationSuggestionsClicked = viewModel::onDonationSuggestionsClicked,
        onDonationLinkValueChanged = viewModel::onLinkValueChanged
    )

    DonationsLinkContentImpl(
        state = state.value.dialog,
        onConfirmClicked = viewModel::onConfirmDialogClicked
    )
}
