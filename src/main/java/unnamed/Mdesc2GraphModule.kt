package unnamed

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.player.plugin.renritec.description.feature.comments.DescriptionFeatureCommentsWidget

/** The phone player description's second part: the comments under the player. */
val mdesc2GraphModule = module {
    // The comments widget's feature over the shared comments store (commentsModule's named "CommentsStore").
    single { DescriptionFeatureCommentsWidget(get(named("CommentsStore"))) }
}
