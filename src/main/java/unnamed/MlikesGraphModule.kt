package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.analytics.legacy.LegacyAnalyticsManager
import ru.renritec.common.navigation.routers.StubRouter
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.player.plugin.description.feature.actionbutton.likes.DescriptionFeatureActionButtonLikes
import ru.renritec.player.plugin.description.feature.actionbutton.likes.analytics.LikesButtonAnalyticsTracker
import ru.renritec.player.plugin.description.feature.actionbutton.likes.controller.LikesControllerImpl

/**
 * The phone description's likes button (part mlikes): the description's action buttons row (tvprogramGraphModule) and the
 * controller's features (mdescGraphModule) hold it. Its controller follows the start's likes store (the app's likesModule)
 * and sends a tap's reaction through it to the host; a guest signs in through the bound AuthRouter, else the first
 * commit's StubRouter (no result).
 */
val mlikesGraphModule = module {
    single {
        val tracker = LikesButtonAnalyticsTracker(LegacyAnalyticsManager(get()), get(), get(), get(), get())
        DescriptionFeatureActionButtonLikes(
            LikesControllerImpl(getOrNull<AuthRouter>() ?: StubRouter, get(), ResourcesProvider(androidContext()), get(), get(), tracker),
        )
    }
}
