/*
 * Calls the logger, then passes maxSkipDuration to the owner's skipSettings through update.
 */
package unnamed

import java.util.Objects

class SkipDurationCoroutine(private val owner: VolumeController, private val maxSkipDuration: SkipDuration) {
    fun run() {
        ErrorReporter.logger()
        Objects.toString(maxSkipDuration)
        owner.skipSettings.update(maxSkipDuration)
    }
}
