package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPlugin
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.DescriptionFeatureActionButtonDownload
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.settings.DescriptionFeatureActionButtonSettings
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.share.DescriptionFeatureActionButtonShare
import ru.renritec.player.plugin.renritec.description.feature.chat.DescriptionFeatureChat
import ru.renritec.player.plugin.renritec.description.feature.comments.DescriptionFeatureCommentsWidget
import ru.renritec.player.plugin.renritec.description.feature.timecodes.DescriptionFeatureTimecodes
import ru.renritec.player.plugin.renritec.description.feature.tvprogram.DescriptionFeatureTvProgram
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.DescriptionFeatureActionButtons
import ru.renritec.player.plugin.renritec.description.feature.serialcontent.DescriptionFeatureSerialContent
import ru.renritec.player.plugin.renritec.description.feature.widget.channel.DescriptionFeatureChannelInfo
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.DescriptionFeatureRecommendationsWidgets
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.DescriptionFeatureVideoInfo

/** The phone player's description plugin (the phone's session player builder adds it). */
val mdescGraphModule = module {
    // The description plugin with the video info, action buttons, channel and comments widgets, the serial content, the
    // recommendations (mrecsGraphModule), the
    // timecodes, the TV program, the download button and the live chat (the channel and comments in mdesc2GraphModule, the serial content in serialGraphModule, the
    // timecodes in timecodesGraphModule, the action buttons and the TV program in tvprogramGraphModule,
    // the download button in dlbuttonGraphModule, the live chat in mchatinputGraphModule, the share and settings
    // buttons in mabshareGraphModule, the Top button in mtopGraphModule); the start's play info
    // provider loads its data.
    single { RenritecDescriptionPlugin(RenritecDescriptionController(listOf(DescriptionFeatureVideoInfo(ResourcesProvider(androidContext())), get<DescriptionFeatureActionButtons>(), get<DescriptionFeatureChannelInfo>(), get<DescriptionFeatureCommentsWidget>(), get<DescriptionFeatureSerialContent>(), get<DescriptionFeatureRecommendationsWidgets>(), get<DescriptionFeatureTimecodes>(), get<DescriptionFeatureTvProgram>(), get<DescriptionFeatureActionButtonDownload>(), get<DescriptionFeatureChat>(), get<DescriptionFeatureActionButtonShare>(), get<DescriptionFeatureActionButtonSettings>(), get<ru.renritec.player.plugin.renritec.description.feature.actionbutton.favourites.DescriptionFeatureActionButtonFavourite>(), get<ru.renritec.player.plugin.description.feature.actionbutton.likes.DescriptionFeatureActionButtonLikes>(), get<ru.renritec.player.plugin.renritec.description.feature.actionbutton.top.DescriptionFeatureActionButtonTop>(), get<ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.DescriptionFeatureActionButtonDonate>()), get())) }
}
