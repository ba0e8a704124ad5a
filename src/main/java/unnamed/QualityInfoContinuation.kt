/*
 * Records and stores the started quality on the filter, then launches TrackQualityCoroutine in the
 * filter's scope through uo8.Q.
 */
package unnamed

suspend fun SelectionCoordinator.qualityInfo(startedQualityInfo: VideoQuality4) {
  var filter = this.filter
  filter.trackQuality(startedQualityInfo)
  filter.storeQuality(startedQualityInfo)
  uo8.Q(filter.scope, null, null, TrackQualityCoroutine(filter,
      startedQualityInfo, true, null), 3)
}
