package unnamed

import analytics.AnalyticsTracker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.common.navigation.routers.StubRouter
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.favourites.DescriptionFeatureActionButtonFavourite

/**
 * The phone description's favourite (watch later) button (part mabfav): the description's action buttons row
 * (tvprogramGraphModule) and the controller's features (mdescGraphModule) hold it. Its taps go through the start's
 * favourites manager (showcaseGraph1Module) to the host's watch-later list; a guest signs in through the bound AuthRouter,
 * else the first commit's StubRouter (no result).
 */
val mabfavGraphModule = module {
    single {
        DescriptionFeatureActionButtonFavourite(
            getOrNull<AuthRouter>() ?: StubRouter, get(), ResourcesProvider(androidContext()), get(), get(),
            get<AnalyticsTracker>(), get(), getOrNull(),
        )
    }
}
