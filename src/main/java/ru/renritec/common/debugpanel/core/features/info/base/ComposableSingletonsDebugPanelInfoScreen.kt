/*
 * Holds two composable lambdas that render DebugPanelInfoScreen in contrasting states: one with a
 * fixed list of four device info rows, the other with only the loading flag set. Each lambda
 * builds a fresh view state every time it runs, with the same values every time.
 */
package ru.renritec.common.debugpanel.core.features.info.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsDebugPanelInfoScreen {
    /**
     * Filled state: only DeviceId and ClientId are marked copyable; the OS version and
     * manufacturer rows pass canCopyInfo = false.
     */
    internal val lambda_1: @Composable () -> Unit = {
        DebugPanelInfoScreen(
            viewState =
                DebugPanelInfoViewState(
                    info =
                        listOf(
                            DebugPanelInfoItem(
                                name = AnnotatedString("DeviceId"),
                                info = AnnotatedString("5435-65456-q3w45-g343-f53df"),
                                canCopyInfo = true
                            ),
                            DebugPanelInfoItem(
                                name = AnnotatedString("ClientId"),
                                info = AnnotatedString("fh5ed8fh3d8v9emf9ds9sd84j3490fg"),
                                canCopyInfo = true
                            ),
                            DebugPanelInfoItem(name = AnnotatedString("Version OS"), info = AnnotatedString("13"), canCopyInfo = false),
                            DebugPanelInfoItem(name = AnnotatedString("Manufacture"), info = AnnotatedString("Google"), canCopyInfo = false)
                        )
                )
        )
    }

    /**
     * Loading state: only isLoading is passed, so info and any other view-state fields take the
     * defaults DebugPanelInfoViewState declares.
     */
    internal val lambda_2: @Composable () -> Unit = {
        DebugPanelInfoScreen(
            viewState = DebugPanelInfoViewState(isLoading = true)
        )
    }
}
