/*
 * Renders the terms page as a Compose column driven by TermsViewModel's view state.
 * TermsScreenRoute gets the view model from Koin with the url, title and router, and TermsScreen
 * collects its viewState to draw an app bar, HTML content, a progress indicator and an error stub.
 * Each body shows or hides itself through its own flag in the state. Back and retry clicks go back
 * to the view model.
 */
package ru.dranevik.screen.terms.main

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.dranevik.screen.terms.api.TermsDestinationRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.dranevik.screen.terms.core.TermsViewModel
import ru.dranevik.screen.terms.core.views.ErrorStub
import ru.dranevik.screen.terms.core.views.HtmlText
import ru.renritec.dranevik.common.utils.observeLifecycle
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

/**
 * The default comes from the androidx viewModel() lookup rather than Koin, so no url, title or
 * router are passed; only the previews rely on it.
 */
@Composable
private fun TermsScreen(
    viewModel: TermsViewModel = viewModel(),
) {
    // Reading state.value below subscribes this composable, so each new viewState emission
    // recomposes the app bar, content, indicator and stub.
    val state = viewModel.viewState.collectAsStateWithLifecycle()
    observeLifecycle(viewModel)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background)
    ) {
        SimpleBackAppBar(
            modifier = Modifier.statusBarsPadding(),
            title = state.value.title,
            onNavigationIconClick = { viewModel.onBackClick() }
        )
        // Horizontal and top padding sit outside the scroll, while navigationBarsPadding sits
        // inside it, so the bottom inset scrolls with the text and no bottom value is given here.
        HtmlText(
            isVisible = state.value.isLoaded,
            content = state.value.content,
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 4.dp,
                    end = 12.dp
                )
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding(),
        )
        // All three bodies are siblings in the Column, so if more than one flag is true they stack
        // vertically rather than overlap.
        SimpleCircularProgressIndicator(
            isVisible = state.value.isLoading
        )
        ErrorStub(
            isVisible = state.value.isError,
            errorMessage = state.value.errorMessage,
            onButtonClick = { viewModel.onRetryClick() }
        )
    }
}

@Composable
fun TermsScreenRoute(url: String, title: String, router: TermsDestinationRouter) {
    // The order url, title, router must match the destructured lambda in screenTermsModule,
    // because Koin resolves these parameters by position.
    TermsScreen(viewModel = koinViewModel { parametersOf(url, title, router) })
}

/**
 * Each preview differs only in device, theme mode or background, and all render TermsScreen
 * through its default view model.
 */
@Composable
@Preview(name = "Terms", showBackground = true, device = Devices.NEXUS_5, locale = "ru")
fun PreviewTermsScreenLight() {
    TermsScreen()
}

@Composable
@Preview(
    name = "Terms-Night",
    showBackground = true,
    device = Devices.NEXUS_5,
    locale = "ru",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
fun PreviewTermsScreenNight() {
    TermsScreen()
}

@Composable
@Preview(
    name = "Terms-Tablet",
    device = Devices.NEXUS_10,
    locale = "ru",
    showBackground = true
)
fun PreviewTermsScreenTablet() {
    TermsScreen()
}
