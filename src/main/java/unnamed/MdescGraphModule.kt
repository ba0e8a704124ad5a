package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPlugin
import ru.renritec.player.plugin.renritec.description.feature.comments.DescriptionFeatureCommentsWidget
import ru.renritec.player.plugin.renritec.description.feature.serialcontent.DescriptionFeatureSerialContent
import ru.renritec.player.plugin.renritec.description.feature.widget.channel.DescriptionFeatureChannelInfo
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.DescriptionFeatureVideoInfo

/** The phone player's description plugin (the phone's session player builder adds it). */
val mdescGraphModule = module {
    // The description plugin with the video info, channel and comments widgets (the channel and comments in mdesc2GraphModule, the serial content in serialGraphModule); the start's play info provider loads its data.
    single { RenritecDescriptionPlugin(RenritecDescriptionController(listOf(DescriptionFeatureVideoInfo(ResourcesProvider(androidContext())), get<DescriptionFeatureChannelInfo>(), get<DescriptionFeatureCommentsWidget>(), get<DescriptionFeatureSerialContent>()), get())) }
}
