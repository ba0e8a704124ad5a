// Written from its callers (the description features that take the opened content, as the TV program feature does):
// the loaded description's parameters as those features read them.
package ru.renritec.player.plugin.renritec.description.core

import ru.renritec.player.playinfoprovider.PlayInfo

class DescriptionParams(private val parameters: RenritecDescriptionParameters) {
    fun videoId(): String = parameters.videoId

    /** The opened video's play info. */
    fun videoInfo(): PlayInfo.Success = parameters.playInfo
}
