/*
 * Maps each incoming signed count to display text plus sign flags and emits the result to the
 * upstream collector.
 */
package unnamed

class TimeFormatMapper(
    @JvmField val upstream: FlowCollector2,
    valueMapping: TimeFormatFlow,
) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        // Any value of another type throws ClassCastException here.
        value as SignedValue
        // Counts of zero or below give empty text, so 0 yields "" while 5 is formatted.
        val timeText = value.count.takeIf { it > 0 }
            ?.let(ContextMenuColors::formatNumber).orEmpty()
        // Both flags are false when the sign is neither positive nor negative.
        upstream.emit(
            SignedText(
                valueText = timeText,
                isPositive = value.sign == ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo.POSITIVE,
                isNegative = value.sign == ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo.NEGATIVE,
            )
        )
    }
}
