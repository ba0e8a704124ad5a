/*
 * Sends the track quality info and the started flag together as one pair to the controller's
 * quality events.
 */
package unnamed

/**
 * Отправка информации о изменении качества.
 */
suspend fun trackQualityCoroutine(
    controller: QualityController,
    trackInfo: TrackQualityInfo,
    isStartedQuality: Boolean
) {
    controller.qualityEvents.send(EventParam(trackInfo, isStartedQuality))
}
