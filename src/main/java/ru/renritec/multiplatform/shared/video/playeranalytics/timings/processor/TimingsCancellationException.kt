/*
 * Cancellation exception that carries the PlayerStat item being processed when its timings flow
 * was cancelled.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor

import java.util.concurrent.CancellationException
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat

data class TimingsCancellationException(val lastValue: PlayerStat) : CancellationException()
