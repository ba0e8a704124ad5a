// The conditions popup's header and content (written from their caller, SubscriptionConditionsPopup): the content draws the offer with the built SubscriptionConditionsContent.
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.conditions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.findFragment
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopupViewModel.ConfigurationState
import ru.renritec.main.navigation.args.SubscriptionConditionsArgs

/** The sheet's header: the content draws its own drag handle, so it adds nothing. */
@Composable
internal fun PopupHeader() {
}

/**
 * The offer from [args]; its label is the view model's payment message while one holds (sign-in or phone binding
 * needed), else the offer's bottom label. The button goes on through the view model, which closes the popup after.
 */
@Composable
internal fun PopupContent(args: SubscriptionConditionsArgs, viewModel: SubscriptionConditionsPopupViewModel) {
    val configuration by viewModel.configurationState.collectAsState(ConfigurationState(isTablet = false, isLandscapeMode = false))
    val messageResId by viewModel.messageResId.collectAsState()
    val view = LocalView.current
    SubscriptionConditionsContent(
        configurationState = configuration,
        imageUrl = args.imageUrl,
        titleText = args.titleText,
        descriptionText = args.descriptionText,
        learnMoreUrl = args.learnMoreUrl,
        buttonText = args.buttonText,
        onButtonClick = {
            viewModel.onButtonClick(args.productCode, args.buttonText, args.entryPointDefinitionString) {
                view.findFragment<DialogFragment>().dismiss()
            }
        },
        labelText = messageResId?.let { stringResource(it) } ?: args.bottomLabel,
    )
}
