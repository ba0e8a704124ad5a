/*
 * Shows the upload-video category selector screen. UploadVideoCategoryScreen gets a view model
 * from Koin built with the screen args, collects its view state with lifecycle awareness and reads
 * the mini-player bottom padding. It passes all three to Content, so state flows down from the
 * view model and only the back action flows up. Content draws a column with a toolbar whose back
 * click calls that action, and animates between view states below it.
 */
package ru.renritec.videouploader.categoryselector.ui.fragment

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import theme.RutubeTheme
import toolbar.Toolbar
import ru.renritec.core.ui.ContentPaddingForPlayerMiniStateManager
import ru.renritec.videouploader.categoryselector.api.CategorySelectorArgs
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import androidx.compose.foundation.layout.fillMaxWidth
import ru.renritec.videouploader.categoryselector.R
import ru.renritec.videouploader.categoryselector.ui.model.UploadVideoCategoryViewState
import ru.renritec.videouploader.categoryselector.ui.viewmodel.UploadVideoCategoryViewModel

@Composable
fun UploadVideoCategoryScreen(
    args: CategorySelectorArgs,
    playerOpenedStateManager: ContentPaddingForPlayerMiniStateManager
) {
    // parametersOf hands args to the Koin definition that builds the view model; koinViewModel
    // keeps the same instance across recompositions for the current owner.
    val viewModel = koinViewModel<UploadVideoCategoryViewModel> { parametersOf(args) }
    val state by viewModel.viewStateFlow.collectAsStateWithLifecycle()
    // Reading the manager's state through delegation recomposes the screen whenever the padding
    // changes, and the padding is added at the bottom.
    val playerPadding by playerOpenedStateManager.getState()
    Content(
        viewState = state,
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = playerPadding),
        onBack = viewModel::navigateBack
    )
}

@Composable
internal fun Content(
    viewState: UploadVideoCategoryViewState,
    modifier: Modifier,
    onBack: () -> Unit
) {
    Column(
        modifier = modifier.background(color = RutubeTheme.colors.screenBackground)
    ) {
        Toolbar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = R.string.category_selector_screen_title),
            backgroundColor = RutubeTheme.colors.screenBackground,
            navigationIconClick = onBack
        )
        // A transition runs each time viewState stops being equal to the previous state.
        AnimatedContent(targetState = viewState, content = `ComposableSingletons$UploadVideoCategoryScreenKt`.`lambda-1`)
    }
}
