package unnamed

import org.koin.dsl.module
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.routers.MoreMenuRouter
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.createRecommendationsWidgets

/** The phone description's recommendations widget (mdescGraphModule lists it among the description's features). */
val mrecsGraphModule = module {
    // As the first commit's description setup builds it: the phone root's router opens the author and the tapped video,
    // over the start's host, network client, feature provider, favourites and player events.
    single {
        val router = get<NewRootActivityRouter>()
        createRecommendationsWidgets(
            router, router, object : MoreMenuRouter {}, get(), get(), get(), get(), get(), get(),
        )
    }
}
