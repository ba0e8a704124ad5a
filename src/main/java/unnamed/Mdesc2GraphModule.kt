package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.main.feature.comments.CommentsViewModel
import ru.renritec.player.plugin.renritec.description.feature.comments.DescriptionFeatureCommentsWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.channel.DescriptionFeatureChannelInfo

/** The phone player description's second part: the channel line and the comments under the player. */
val mdesc2GraphModule = module {
    // The comments widget's feature over the shared comments store (commentsModule's named "CommentsStore").
    // A tap opens the full comments screen (commentsGraphModule's view model); its input opens the input dialog on the root.
    single { DescriptionFeatureCommentsWidget(get(named("CommentsStore")), { get<CommentsViewModel>() }, get()) }
    // The channel line's feature: the play info's channel, subscribing through the start's subscriptions manager.
    single { DescriptionFeatureChannelInfo(get(), get(), androidContext()) }
}
