/*
 * Builds the parental-control settings screen in Compose as one vertically scrolling column of
 * blocks under a close app bar. Its inputs come from ParentalControlViewModel: auth state, the
 * custom-code flag, the last-profile switch, the debug and onboarding flags, the version name, and
 * a lifecycle-aware child-profile view state. Every user action goes out through a callback
 * parameter. The last-profile switch is the one exception, as it also writes its new value back to
 * the model. The private helpers turn those callbacks into TextButton lists for the text-button
 * blocks, and the two previews render the screen at 360dp and 320dp widths.
 */
package ru.renritec.kidsparentalcontrol.presentation.view

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.renritec.kidsparentalcontrol.R
import ru.renritec.kidsparentalcontrol.presentation.AuthState
import ru.renritec.kidsparentalcontrol.presentation.ParentalControlViewModel
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.kids.theme.smallSpacing
import ru.renritec.uikit.kids.theme.smallTypography
import ru.renritec.uikit.kids.theme.sw360Spacing
import ru.renritec.uikit.kids.theme.sw360Typography
import ru.renritec.uikit.kids.view.KidsSubmitButton
import ru.renritec.uikit.kids.view.appbar.KidsCloseAppBar
import ru.renritec.uikit.kids.view.appbar.appBarElevation
import ru.renritec.uikit.theme.spacing
import ru.renritec.uikit.utils.ViewState
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Every callback defaults to a no-op and the model defaults to viewModel(), so the screen can be
 * called with no arguments, as the previews do.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
public fun ParentalControl(
    model: ParentalControlViewModel = viewModel(),
    onCloseClicked: () -> Unit = {},
    onSetPincodeClicked: () -> Unit = {},
    onChangePincodeClicked: () -> Unit = {},
    onDeletePincodeClicked: () -> Unit = {},
    onLoginClicked: () -> Unit = {},
    onLogoutClicked: () -> Unit = {},
    personalDataClicked: () -> Unit = {},
    userAgreementClicked: () -> Unit = {},
    confidentialClicked: () -> Unit = {},
    feedbackClicked: () -> Unit = {},
    onAddKidsProfileClicked: () -> Unit = {},
    onKidProfileClicked: (ChildProfile) -> Unit = { },
    onLoginWithLastSelectedProfileSwitchChanged: (changed: Boolean) -> Unit = {},
    onOpenDebugPanelClicked: () -> Unit = {},
    onboardingClicked: () -> Unit = {}
) {
    // Reading .value here means the composable recomposes on each new view state. Only the Success
    // case is used further down, so loading or error states simply leave the profiles block out.
    val childProfileVS: ViewState<KidsChildProfileStorage.ChildrenProfilesState> =
        model.viewState.collectAsStateWithLifecycle().value
    // The same scroll state drives the column's verticalScroll and the app bar's elevation, so the
    // bar's elevation follows how far the content has been scrolled.
    val scrollState = rememberScrollState()
    // The content lambda's padding is not applied. Only bottom safe-drawing insets are added
    // through the Box, and the column sets its own horizontal padding.
    Scaffold(
        topBar = {
            KidsCloseAppBar(
                title = stringResource(R.string.parental_control_appbar_title),
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.spacing.large)
                    .padding(top = 8.dp, bottom = 16.dp),
                onNavigationIconClick = onCloseClicked,
                elevation = scrollState.appBarElevation,
            )
        },
        backgroundColor = MaterialTheme.colors.background
    ) { padding ->
        Box(
            modifier = Modifier
                .windowInsetsPadding(
                    WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)
                )
        ) {
            // The blocks appear in a fixed order: account, profiles, access code, login switch,
            // debug button, onboarding, legal links, then version. A 12dp spacer follows most of
            // them.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(horizontal = MaterialTheme.spacing.large)
            ) {
                // The app bar already adds 16dp of bottom padding, so this spacer only adds a
                // small gap above the first block.
                VerticalSpacer(height = 8.dp)

                // Authorized shows the account email, and its click is wired to logout.
                // NotAuthorized shows a single login button. Because the when is used as a
                // statement, any other AuthState subtype would render nothing here.
                when (val authState = model.currentAuthState) {
                    is AuthState.Authorized -> AccountBlock(
                        email = authState.email,
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onLogoutClicked
                    )

                    is AuthState.NotAuthorized -> TextButtonsBlock(
                        title = "Аккаунт",
                        buttons = getLoginBlock(onLoginClicked),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                VerticalSpacer(height = 12.dp)

                // Profiles need both an authorized user and a Success view state. A null profile
                // list becomes an empty list, and a missing current profile makes the selected id
                // null, so no profile is marked selected.
                if (model.currentAuthState.isAuthorized && childProfileVS is ViewState.Success) {
                    // Add and select actions are passed straight through; this screen does not
                    // change which profile is selected.
                    ProfilesBlock(
                        childProfiles = childProfileVS.value.profiles ?: emptyList(),
                        selectedChildProfileId = childProfileVS.value.currentProfile?.childId,
                        onAddKidsProfileClicked = onAddKidsProfileClicked,
                        onKidProfileClicked = onKidProfileClicked,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    VerticalSpacer(height = 12.dp)
                }

                // The block title is the same either way. With a custom code set it offers edit
                // and delete; without one it offers a single create action.
                if (model.isCustomCodeSet) {
                    TextButtonsBlock(
                        title = "Код доступа",
                        buttons = getCodeBlock(onChangePincodeClicked, onDeletePincodeClicked),
                        modifier = Modifier.fillMaxWidth()
                    )
                } else {
                    TextButtonsBlock(
                        title = "Код доступа",
                        buttons = getSetCodeBlock(onSetPincodeClicked),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                VerticalSpacer(height = 12.dp)
                // The login-with-last-profile switch is shown only to authorized users.
                if (model.currentAuthState.isAuthorized) {
                    TextWithSwitchBlock(
                        title = "Вход в приложение",
                        text = "С последним выбранным профилем",
                        isChecked = model.isLoginWithLastProfile
                    ) { isChecked ->
                        onLoginWithLastSelectedProfileSwitchChanged(isChecked)
                        // The outer callback runs first, then the model stores the new value.
                        // isChecked reflects the model, so the switch only stays flipped if this
                        // update changes isLoginWithLastProfile.
                        model.changeLoginWithLastProfileSwitch(isChecked)
                    }
                    VerticalSpacer(height = 12.dp)
                }
                // The debug button appears only when the model allows it. It uses the button
                // typography and an 18dp corner radius instead of the text-button blocks.
                if (model.isNeedShowDebugPanel()) {
                    KidsSubmitButton(
                        text = "Debug panel",
                        onClick = onOpenDebugPanelClicked,
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = MaterialTheme.typography.button,
                        shape = RoundedCornerShape(18.dp)
                    )
                    VerticalSpacer(height = 12.dp)
                }
                // The onboarding entry depends on model.isOnboardingAvailable(). Its image comes
                // from the uikit module's resources, not this module's R.
                if (model.isOnboardingAvailable()) {
                    val title = stringResource(R.string.kids_onboarding_whats_new)
                    OnboardingBlock(
                        image = ru.renritec.uikit.kids.R.drawable.bg_obndoarding_parental_button,
                        title = title,
                        onClick = onboardingClicked
                    )
                }
                // This spacer is outside the onboarding condition, so it is added whether or not
                // the onboarding block was shown.
                VerticalSpacer(height = 12.dp)
                // The legal link list is chosen by auth state; see getLegalBlock.
                TextButtonsBlock(
                    title = "Сведения",
                    buttons = getLegalBlock(
                        personalDataClicked = personalDataClicked,
                        userAgreementClicked = userAgreementClicked,
                        confidentialClicked = confidentialClicked,
                        feedbackClicked = feedbackClicked,
                        isAuthorize = model.currentAuthState.isAuthorized
                    ),
                    modifier = Modifier.fillMaxWidth()
                )
                VerticalSpacer(height = 12.dp)
                // The version text is read from the model on every recomposition.
                TextInfoBlock(
                    title = "Версия приложения",
                    description = model.getVersionName(),
                    modifier = Modifier.fillMaxWidth()
                )
                VerticalSpacer(height = 32.dp)
            }
        }
    }
}

/**
 * Returns two buttons in order: edit first, delete second. Each one just invokes the matching
 * callback.
 */
private fun getCodeBlock(
    onEditClicked: () -> Unit,
    onDeleteClicked: () -> Unit
): List<TextButton> {
    return listOf(
        TextButton(
            text = "Редактировать",
            action = onEditClicked,
        ),
        TextButton(
            text = "Удалить",
            action = onDeleteClicked,
        ),
    )
}

/**
 * Returns a one-item list, so the access-code block shows a single create action when no custom
 * code is set.
 */
private fun getSetCodeBlock(
    onSetClicked: () -> Unit
): List<TextButton> {
    return listOf(
        TextButton(
            text = "Создать свой код доступа",
            action = onSetClicked,
        ),
    )
}

/**
 * Authorized users get four links: personal-data consent, user agreement, privacy policy and
 * contact. Unauthorized users get only consent and contact. Consent and contact use the same
 * callbacks in both branches.
 */
private fun getLegalBlock(
    personalDataClicked: () -> Unit,
    userAgreementClicked: () -> Unit,
    confidentialClicked: () -> Unit,
    feedbackClicked: () -> Unit,
    isAuthorize: Boolean
): List<TextButton> {
    return if (isAuthorize) {
        listOf(
            TextButton(
                text = "Согласие на обработку персональных данных",
                action = personalDataClicked,
            ),
            TextButton(
                text = "Условия пользовательского соглашения Renritec",
                action = userAgreementClicked,
            ),
            TextButton(
                text = "Условия политики конфиденциальности Renritec",
                action = confidentialClicked,
            ),
            TextButton(
                text = "Свяжитесь с нами",
                action = feedbackClicked,
            ),
        )
    } else {
        listOf(
            TextButton(
                text = "Согласие на обработку персональных данных",
                action = personalDataClicked,
            ),
            TextButton(
                text = "Свяжитесь с нами",
                action = feedbackClicked,
            ),
        )
    }
}

/**
 * Returns a single login button for the NotAuthorized branch of the account block.
 */
private fun getLoginBlock(
    onLoginClicked: () -> Unit
): List<TextButton> {
    return listOf(
        TextButton(
            text = "Войти в аккаунт",
            action = onLoginClicked,
        )
    )
}

/**
 * Renders the screen at 360dp width with the sw360 spacing and typography, using the default
 * viewModel() and no-op callbacks.
 */
@Preview(widthDp = 360)
@Composable
private fun Preview() {
    KidsTheme(sw360Spacing, sw360Typography) {
        ParentalControl()
    }
}

/**
 * Runs at 320dp width with a 1.3 font scale. It wraps Preview() in a theme using smallSpacing and
 * smallTypography, but Preview() applies its own KidsTheme inside that one.
 */
@Preview(widthDp = 320, fontScale = 1.3f)
@Composable
private fun Preview320() {
    KidsTheme(smallSpacing, smallTypography) {
        Preview()
    }
}
