package unnamed

import org.koin.dsl.module
import ru.renritec.common.navigation.routers.ShareRouter
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.share.DescriptionFeatureActionButtonShare
import shareanalytics.AnalyticsTracker
import shareurl.ShareUrlFactory

/** The phone description's share button (part mabshare): its tap hands the video's link to the system share sheet. */
val mabshareGraphModule = module {
    // The share router opens the system share sheet, as the phone's profile router does.
    single<ShareRouter> {
        val profileRouter = get<ProfileRouter>()
        object : ShareRouter { override fun toShareUrl(url: String) = profileRouter.toShareUrl(url) }
    }
    // The button (the description's action buttons row and the controller's features list hold it): the link on the
    // app's host, the app's analytics (plsettingsGraphModule's manager), the start's events holder and rate-us counter.
    single {
        DescriptionFeatureActionButtonShare(
            get(), ShareUrlFactory(get()),
            AnalyticsTracker(AnalyticsTracker.AnalyticsManager(get(), get(), get()), get(), AnalyticsTracker.EventTracker(get())),
            get(),
        )
    }
}
