/*
 * Collects the current banner config's events; if that collection ever returns,
 * ErrorLogger.reportUnreachable runs.
 */
package unnamed

suspend fun BannerNativeFeature.launchContinuation() {
    val state = this.configState
    val events = (state.value as BannerConfig).events
    events.source.collect(FlowEventDispatcher(this, 3))
    ErrorLogger.reportUnreachable()
}
