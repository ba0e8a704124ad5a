/*
 * Holds two fixed composable lambdas that render AnalyticsScreen: one with a hand-built view state
 * listing three sample events, the other with no arguments. The first wraps a Content state in
 * AnalyticsViewState, so the screen's list branch is drawn from literal data that needs no view
 * model or logger. The second leaves every value to whatever AnalyticsScreen declares by default.
 */
package ru.renritec.common.debugpanel.core.features.analytics

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

internal object ComposableSingletonsAnalyticsScreen {
    /**
     * Mixes both tracker types, and both an empty and a three-entry parameter list, so a single
     * rendering covers rows with and without parameters.
     */
    internal var lambda_1: @Composable () -> Unit = @Composable {
        // Every AnalyticEvent here gets the same name, null and 0L as its positional arguments;
        // only type, resultAnalytic and resultParams differ between the entries.
        AnalyticsScreen(
            viewState = AnalyticsScreenViewModel.AnalyticsViewState(
                viewState = AnalyticsScreenViewModel.AnalyticContentState.Content(
                    analytics = listOf(
                        AnalyticsScreenViewModel.AnalyticEventData(
                            event = DebugPanelAnalyticsLogger.AnalyticEvent(
                                event = "Event",
                                type = DebugPanelAnalyticsLogger.AnalyticEvent.Type.OLD_TRACKER,
                                null,
                                0L,
                            ),
                            resultAnalytic = AnnotatedString("AnalyticEvent 1"),
                            resultParams = emptyList(),
                        ),
                        AnalyticsScreenViewModel.AnalyticEventData(
                            event = DebugPanelAnalyticsLogger.AnalyticEvent(
                                event = "Event",
                                type = DebugPanelAnalyticsLogger.AnalyticEvent.Type.NEW_TRACKER,
                                null,
                                0L,
                            ),
                            resultAnalytic = AnnotatedString("AnalyticEvent 2"),
                            resultParams = emptyList(),
                        ),
                        AnalyticsScreenViewModel.AnalyticEventData(
                            event = DebugPanelAnalyticsLogger.AnalyticEvent(
                                event = "Event",
                                type = DebugPanelAnalyticsLogger.AnalyticEvent.Type.OLD_TRACKER,
                                null,
                                0L,
                            ),
                            resultAnalytic = AnnotatedString("AnalyticEvent 4"),
                            resultParams = listOf(
                                AnnotatedString("param1: value"),
                                AnnotatedString("param2: value"),
                                AnnotatedString("param3: value"),
                            )
                        )
                    )
                ),
            )
        )
    }

    /**
     * Calls AnalyticsScreen with no arguments, so this compiles only while every parameter of
     * AnalyticsScreen has a default value.
     */
    internal var lambda_2: @Composable () -> Unit = @Composable {
        AnalyticsScreen()
    }
}
