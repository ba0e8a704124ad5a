/*
 * Builds a map from the event info, then hands it to analyticsSink.
 */
package unnamed

suspend fun AdsEventTracker.infoLoadContinuation(
    info: EventInfo,
) {
    val map = execute(InfoMapBuilder(this, info, null)) as Map<*, *>
    analyticsSink.resolve(eventDescriptor, map)
}
