package unnamed

import org.koin.dsl.module
import ru.renritec.multiplatform.shared.video.tvprograms.TvProgramManager
import ru.renritec.multiplatform.shared.video.tvprograms.TvProgramManagerImpl
import ru.renritec.multiplatform.shared.video.tvprograms.data.source.TvProgramsRemoteDataSource
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.DescriptionFeatureActionButtonDownload
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.DescriptionFeatureActionButtonSettings
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.share.DescriptionFeatureActionButtonShare
import ru.renritec.player.plugin.renritec.description.feature.chat.DescriptionFeatureChat
import ru.renritec.player.plugin.renritec.description.feature.tvprogram.DescriptionFeatureTvProgram
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.DescriptionFeatureActionButtons

/** The phone description's TV program (part tvprogram): a live video's program in the description's action buttons. */
val tvprogramGraphModule = module {
    // The program manager over the host's TV program (PlayerModule's TV program single).
    single<TvProgramManager> { TvProgramManagerImpl(TvProgramsRemoteDataSource(get(), get())) }
    single { DescriptionFeatureTvProgram(get(), get(), get()) }
    // The description's row of action buttons (mdescGraphModule lists it with the features): the download button (dlbuttonGraphModule),
    // the live chat (mchatinputGraphModule), the share and settings buttons (mabshareGraphModule), the
    // favourite button (mabfavGraphModule), the likes, Top and Donate buttons (mlikes, mtop, mdonbtn GraphModules), then the TV program.
    single { DescriptionFeatureActionButtons(listOf(get<DescriptionFeatureActionButtonDownload>(), get<DescriptionFeatureChat>(), get<DescriptionFeatureActionButtonShare>(), get<DescriptionFeatureActionButtonSettings>(), get<ru.renritec.player.plugin.renritec.description.feature.actionbutton.favourites.DescriptionFeatureActionButtonFavourite>(), get<ru.renritec.player.plugin.description.feature.actionbutton.likes.DescriptionFeatureActionButtonLikes>(), get<ru.renritec.player.plugin.renritec.description.feature.actionbutton.top.DescriptionFeatureActionButtonTop>(), get<ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.DescriptionFeatureActionButtonDonate>(), get<DescriptionFeatureTvProgram>())) }
}
