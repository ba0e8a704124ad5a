package unnamed

import org.koin.dsl.module
import ru.renritec.player.plugin.renritec.description.feature.timecodes.DescriptionFeatureTimecodes

/** The phone player description's timecodes (part timecodes), which the description plugin's controller lists. */
val timecodesGraphModule = module {
    // Over the start's player events holder, whose segments the phone's content plugin sets from the play options.
    single { DescriptionFeatureTimecodes(playerEventsHolder = get()) }
}
