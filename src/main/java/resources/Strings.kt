// Written from its callers (the description features' moko string accessors, as the TV program feature's title):
// each names its Android resource.
package resources

import dev.icerock.moko.resources.StringResource
import ru.renritec.player.plugin.renritec.description.feature.tvprogram.R

object Strings {
    val tvProgram: StringResource = StringResource(R.string.tv_program)
}
