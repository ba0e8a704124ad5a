package unnamed

import navigation.DonationsSuggestionsNavigator
import navigation.DonationsSuggestionsPresenter
import org.koin.dsl.module
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.routers.LinkRouter

/** What the channel settings' donation suggestions screen (DonationsSuggestionsFragment, from the link screen) resolves. */
val mdonsugGraphModule = module {
    // Back pops the screen off the phone root; a picked suggestion's link opens as the profile's links do.
    single<DonationsSuggestionsNavigator> {
        val rootRouter = get<NewRootActivityRouter>()
        val linkRouter = get<LinkRouter>()
        object : DonationsSuggestionsNavigator {
            override fun back() = rootRouter.back()
            override fun openLink(link: String) = linkRouter.toLink(link)
        }
    }
    // One for the app: the router hands it the suggestions, the screen reads them.
    single { DonationsSuggestionsPresenter(get()) }
}
