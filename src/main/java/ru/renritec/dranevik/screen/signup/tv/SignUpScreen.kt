/*
 * Builds the TV sign-up screen in Jetpack Compose. SignUpScreenRoute gets a TvSignUpViewModel from
 * Koin, passing it the login text and router, then hands it to SignUpScreen. SignUpScreen collects
 * the view model's state in a lifecycle-aware way and shows either an error dialog or the form: a
 * title, the formatted phone number, two agreement checkboxes, a submit button or spinner, and the
 * terms and privacy text. Every user action is forwarded to the view model, and everything shown
 * comes from its view state.
 */
package ru.renritec.dranevik.screen.signup.tv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.common.utils.toHumanPhoneNumber
import ru.renritec.dranevik.screen.signup.api.SignUpDestinationRouter
import ru.renritec.dranevik.screen.signup.tv.view.TvCheckBoxWithPromoAgreement
import ru.renritec.dranevik.screen.signup.tv.view.TvCheckboxWithPersonalDataTerm
import ru.renritec.dranevik.screen.signup.tv.view.TvTextWithTermsAndPrivacyPolicy
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R as UiKitR
import ru.renritec.uikit.tv.alert.SimpleErrorDialog
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.VerticalSpacer
import ru.renritec.dranevik.common.R

@Composable
fun SignUpScreenRoute(
    loginText: String? = null,
    router: SignUpDestinationRouter
) {
    // Keyed on loginText and router, so the parameter lambda is rebuilt only when either changes.
    // A null loginText becomes a string through orEmpty, so the view model never receives null.
    val arguments = remember(loginText, router) { { parametersOf(loginText.orEmpty(), router) } }

    val viewModel = koinViewModel<TvSignUpViewModel>(parameters = arguments)

    SignUpScreen(viewModel = viewModel)
}

@Composable
fun SignUpScreen(viewModel: TvSignUpViewModel = viewModel()) {
    val viewState by viewModel.viewStateState.collectAsStateWithLifecycle()
    Surface(color = colorResource(id = UiKitR.color.main_black), modifier = Modifier.fillMaxSize()) {
        when {
            // An error replaces the whole form. Both the back press and the dialog click call
            // onBackFromGenericError, so leaving the error state is handled in one place. The
            // BackHandler is only registered while this branch is composed.
            viewState.isGenericError -> {
                BackHandler(onBack = viewModel::onBackFromGenericError)
                SimpleErrorDialog(onClick = viewModel::onBackFromGenericError)
            }

            else -> {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier.fillMaxSize()
                ) {
                    Text(
                        text = stringResource(R.string.sign_up_screen_title),
                        style = MaterialTheme.typography.h4,
                        color = RenritecColor.grey20,
                        fontFamily = FontFamily.interFontFamily,
                    )
                    // The phone number comes from the view state rather than the route argument,
                    // so it shows whatever login the view model currently holds.
                    Text(
                        text = viewState.loginText.toHumanPhoneNumber(),
                        style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Normal),
                        color = RenritecColor.grey20,
                        fontFamily = FontFamily.interFontFamily,
                    )
                    VerticalSpacer(height = 32.dp)

                    Column(modifier = Modifier.width(620.dp)) {
                        // Disabled while loading, so the agreements cannot change during a
                        // submission. The change callback sends the inverse of the current
                        // view-state value, so the view model's state decides the toggle.
                        TvCheckboxWithPersonalDataTerm(
                            checked = viewState.isUserAgree,
                            enabled = !viewState.isLoading,
                            onCheckedChanged = { viewModel.onUserAgreementChanged(!viewState.isUserAgree) },
                            onTermClick = viewModel::onLinkClicked
                        )
                        VerticalSpacer(height = 20.dp)
                        // Toggles the same way as the personal-data checkbox, from the current
                        // isPromoAgree value, and is also locked while loading.
                        TvCheckBoxWithPromoAgreement(
                            checked = viewState.isPromoAgree,
                            enabled = !viewState.isLoading,
                            onCheckedChanged = { viewModel.onPromoAgreementChanged(!viewState.isPromoAgree) },
                        )
                    }

                    VerticalSpacer(height = 32.dp)

                    // While loading, a 44dp spinner takes the place of the 44dp button. The layout
                    // keeps its height, and the button cannot be pressed again until loading ends.
                    if (viewState.isLoading) {
                        CircularProgressIndicator(
                            color = colorResource(id = UiKitR.color.blue),
                            strokeWidth = 4.dp,
                            modifier = Modifier.size(44.dp)
                        )
                    } else {
                        // Whether the button is enabled is decided entirely by submitButtonEnabled
                        // in the view state, not by this screen.
                        ComposeTvButton(
                            id = R.string.sign_up_screen_proceed_button_text,
                            enabled = viewState.submitButtonEnabled,
                            modifier = Modifier.height(44.dp),
                            onClick = { viewModel.onSubmitButtonClicked() }
                        )
                    }

                    VerticalSpacer(height = 50.dp)

                    // The terms link, the privacy link and the personal-data term above all call
                    // the same onLinkClicked handler, and are disabled while loading.
                    TvTextWithTermsAndPrivacyPolicy(
                        enabled = !viewState.isLoading,
                        onTermClick = viewModel::onLinkClicked,
                        onPrivacyPolicyClick = viewModel::onLinkClicked
                    )
                }
            }
        }
    }
}
