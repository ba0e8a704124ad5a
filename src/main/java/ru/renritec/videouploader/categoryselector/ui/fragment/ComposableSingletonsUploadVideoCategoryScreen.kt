/*
 * Maps each view state of the video category screen to its UI: a progress indicator while loading,
 * a lazy list of option items on success, and a full-size stub with localized texts on error, with
 * nothing drawn for any other state. The first lambda takes AnimatedVisibilityScope as its
 * receiver, so whoever calls it must supply that scope and the current state. The other three
 * lambdas call Content with fixed Success or Error states and an empty trailing lambda, one using
 * stub clickable items and two using different pairs of error string resources.
 */
package ru.renritec.videouploader.categoryselector.ui.fragment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.renritec.uikit.main.view.options.stubs.PreviewStubSettingsOptionsItems
import ru.renritec.uikit.main.view.options.widget.SettingsOptionsLazyWidget
import ru.renritec.uikit.stub.R
import ru.renritec.uikit.stub.RenritecStub
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.getImeOrNavigationBarPadding
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.videouploader.categoryselector.R as CategorySelectorR
import ru.renritec.videouploader.categoryselector.ui.model.UploadVideoCategoryViewState
import ru.renritec.videouploader.core.R as CoreR

/**
 * Holds the composable lambdas of the upload video category screen.
 */
internal object `ComposableSingletons$UploadVideoCategoryScreenKt` {
    //region UploadVideoCategoryScreen
    /**
     * Lambda-1: animated content that renders each [UploadVideoCategoryViewState].
     */
    val `lambda-1`: @Composable AnimatedVisibilityScope.(viewState: UploadVideoCategoryViewState) -> Unit =
        { viewState: UploadVideoCategoryViewState ->
            when (viewState) {
                is UploadVideoCategoryViewState.Loading -> {
                    // The indicator colour is the theme's neutral1to900 at 70% alpha, so it is
                    // partly transparent over whatever lies behind it.
                    SimpleCircularProgressIndicator(
                        true,
                        MaterialTheme.extendedColors.neutral1to900.copy(alpha = 0.7f),
                    )
                }

                is UploadVideoCategoryViewState.Success -> {
                    // The state's categoryList is passed through unchanged. Bottom padding is
                    // taken from getImeOrNavigationBarPadding on each composition, so the space
                    // under the last item follows that value.
                    SettingsOptionsLazyWidget(
                        items = viewState.categoryList,
                        contentPadding = PaddingValues(bottom = getImeOrNavigationBarPadding()),
                    )
                }

                is UploadVideoCategoryViewState.Error -> {
                    // The state stores resource ids rather than text, so stringResource resolves
                    // the title and description at composition time. Every error shows the same
                    // icon from the uikit stub resources, and no action handler is attached
                    // because onActionButtonClick is null.
                    RenritecStub(
                        Modifier.fillMaxSize(),
                        R.drawable.ic_bird_empty,
                        stringResource(viewState.errorTitle),
                        stringResource(viewState.errorDescription),
                        false,
                        onActionButtonClick = null,
                    )
                }

                else -> {}
            }
        }
    //endregion
    //region Preview: Success State
    /**
     * Lambda-2: preview of [Content] in the success state.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Content(
            viewState = UploadVideoCategoryViewState.Success(
                categoryList = PreviewStubSettingsOptionsItems.getPreviewStubClickableItems(),
            ),
            modifier = Modifier,
        ) {}
    }
    //endregion
    //region Preview: Error
    /**
     * Lambda-3: preview of [Content] in the error state.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Content(
            viewState = UploadVideoCategoryViewState.Error(
                errorTitle = CategorySelectorR.string.stream_something_wrong_title,
                errorDescription = CategorySelectorR.string.stream_something_wrong_description,
            ),
            modifier = Modifier,
        ) {}
    }
    //endregion
    //region Preview: Error CoreR
    /**
     * Lambda-4: preview of [Content] in the error state with the common error texts.
     */
    val `lambda-4`: @Composable () -> Unit = {
        Content(
            viewState = UploadVideoCategoryViewState.Error(
                errorTitle = CoreR.string.something_wrong,
                errorDescription = CoreR.string.something_wrong_description,
            ),
            modifier = Modifier,
        ) {}
    }
    //endregion
}
