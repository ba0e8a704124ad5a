package ru.renritec.common.debugpanel.core.features.info.base

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsDebugPanelInfoScreen {
    /**
     * Filled state: only DeviceId and ClientId are marked copyable; the OS version and
     * manufacturer rows omit isCopyable and take its default.
     */
    internal val lambda_1: @Composable () -> Unit = {
        DebugPanelInfoScreen(
            viewState =
                DebugPanelInfoViewState(
                    items =
                        listOf(
                            DebugPanelInfoItem(
                                title = "DeviceId",
                                text = "5435-65456-q3w45-g343-f53df",
                                isCopyable = true
                            ),
                            DebugPanelInfoItem(
                                title = "ClientId",
                                text = "fh5ed8fh3d8v9emf9ds9sd84j3490fg",
                                isCopyable = true
                            ),
                            DebugPanelInfoItem(title = "Version OS", text = "13"),
                            DebugPanelInfoItem(title = "Manufacture", text = "Google")
                        )
                )
        )
    }

    /**
     * Loading state: every other field comes from DebugPanelInfoViewState defaults, so no items
     * are passed.
     */
    internal val lambda_2: @Composable () -> Unit = {
        DebugPanelInfoScreen(
            viewState = DebugPanelInfoViewState(isLoading = true)
        )
    }
}
