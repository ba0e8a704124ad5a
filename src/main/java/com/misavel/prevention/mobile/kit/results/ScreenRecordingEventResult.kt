/*
 * Defines a sealed KfpResult hierarchy of five stateless data objects, so a when over it is
 * exhaustive without an else branch, and no case is a KfpSuccess.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber. */
sealed class ScreenRecordingEventResult : KfpResult {
    data object BadRegion : ScreenRecordingEventResult()
    data object DisabledInConfig : ScreenRecordingEventResult()
    data object Init : ScreenRecordingEventResult()
    data object KfpNotActivated : ScreenRecordingEventResult()
    data object NotSupported : ScreenRecordingEventResult()
}
