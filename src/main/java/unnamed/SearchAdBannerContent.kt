// The ad banner content of the search start screen's banner host (the banner case of the blocked ComposeLambda5), written from its caller, UiStateDispatcher's banner case.
package unnamed

import androidx.compose.runtime.Composable
import ru.renritec.app.ui.fragment.search.start.BannerState
import ru.renritec.app.ui.fragment.search.start.SearchFragment
import ru.renritec.app.ui.view.adbanner.AdBanner

/** The banner of the state; its buttons and close icon go to the fragment's view model. */
internal fun searchAdBannerContent(state: BannerState, fragment: SearchFragment): @Composable () -> Unit = {
    val banner = state.adBanner
    val viewModel = fragment.viewModel
    AdBanner(
        title = banner.title,
        subtitle = banner.subtitle,
        legalText = banner.legalText,
        minAge = banner.ageText,
        imageLink = banner.url,
        buttonList = banner.actions,
        showCloseIcon = banner.closeIcon,
        onButtonClick = viewModel::dispatchAdAction,
        onCloseClick = viewModel::onAdBannerCloseClick,
    )
}
