/*
 * Builds the authentication screen in Jetpack Compose, with a back app bar, sign-in and sign-up
 * tabs, and a loading overlay. AuthScreenRoute gets three view models from Koin and passes the
 * login and router to the tab view models. AuthScreen then reads loading state, tab list and
 * selected index from AuthViewModel, and shows the content for the selected tab. Tab clicks and
 * back clicks go back to AuthViewModel. The previews call AuthScreen with no arguments, so they
 * use the default viewModel() instances instead of Koin.
 */
package ru.renritec.dranevik.screen.auth.main

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import navigation.Router
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.R
import ru.renritec.dranevik.screen.auth.main.content.LoginTabContent
import ru.renritec.dranevik.screen.auth.main.content.RegisterTabContent
import ru.renritec.dranevik.screen.auth.main.tabs.Tabs
import ru.renritec.dranevik.screen.auth.main.viewmodel.AuthViewModel
import ru.renritec.dranevik.screen.auth.main.viewmodel.SignInTabViewModel
import ru.renritec.dranevik.screen.auth.main.viewmodel.SignUpTabViewModel
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.utils.collectAsStateLifecycleAware
import ru.renritec.uikit.utils.statusBarInsetsPadding
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

@Composable
public fun AuthScreenRoute(
    login: String? = "",
    router: Router,
) {
    // AuthViewModel is shared by the whole screen: it holds the tabs, the selected index, the
    // loading flag and the back handling.
    val authViewModel: AuthViewModel = koinViewModel()
    // Login and router are passed to the sign-in view model's Koin definition as parameters, in
    // this order; login defaults to an empty string and may be null.
    val signInViewModel: SignInTabViewModel = koinViewModel(
        parameters = {
            parametersOf(login, router)
        }
    )
    // Sign-up receives only the router, so it starts with no prefilled login.
    val signUpViewModel: SignUpTabViewModel = koinViewModel(
        parameters = {
            parametersOf(router)
        }
    )

    AuthScreen(
        authViewModel = authViewModel,
        signInTabViewModel = signInViewModel,
        signUpTabViewModel = signUpViewModel,
    )
}

@Composable
private fun AuthScreen(
    authViewModel: AuthViewModel = viewModel(),
    signInTabViewModel: SignInTabViewModel = viewModel(),
    signUpTabViewModel: SignUpTabViewModel = viewModel(),
) {
    // The state is read through .value inside the Box below, so each loading change recomposes the
    // overlay.
    val isLoading = authViewModel.isLoading.collectAsStateLifecycleAware()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        SimpleBackAppBar(
            modifier = Modifier.statusBarInsetsPadding(),
            title = stringResource(R.string.auth_title),
            onNavigationIconClick = {
                authViewModel.onBackClick()
            },
        )

        Box(Modifier) {
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = 12.dp,
                    )
            ) {
                // selectedTabIndex is read as a plain property, and onTabSelected changes it; the
                // when below depends on that same value.
                Tabs(
                    tabs = authViewModel.tabs,
                    selectedTabIndex = authViewModel.selectedTabIndex,
                    onTabSelected = authViewModel::onTabSelected,
                )

                // Index 0 shows login and 1 shows registration; any other index shows only the
                // tabs, with no content.
                when (authViewModel.selectedTabIndex) {
                    0 -> LoginTabContent(signInTabViewModel)
                    1 -> RegisterTabContent(signUpTabViewModel)
                    else -> Unit
                }
            }

            // It comes after the Column inside the Box, so it is drawn on top of the tab content.
            SimpleCircularProgressIndicator(
                isVisible = isLoading.value
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LoginTabContentPreview() {
    RenritecThemeDayNight {
        AuthScreen()
    }
}

/**
 * Same screen with the night UI mode flag set.
 */
@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL,
    name = "Night modes"
)
@Composable
private fun LoginTabContentNightPreview() {
    RenritecThemeDayNight {
        AuthScreen()
    }
}

/**
 * Same screen on the tablet preview device.
 */
@Preview(
    showBackground = true,
    name = "Tablet",
    device = Devices.TABLET
)
@Composable
private fun LoginTabContentTabletPreview() {
    RenritecThemeDayNight {
        AuthScreen()
    }
}
