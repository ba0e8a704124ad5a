/*
 * Enables the audio watermark processor only when the given value is null.
 */
package unnamed

import ru.renritec.player.tv.TvPlaybackService

suspend fun TvPlaybackService.applyPlaybackState(value: Any?) {
                    audioWatermarkProcessor.enabled = value == null
                }
