// Written from its callers (InfoScreen, infoModule): the info links (agreement, policy, references), opened through the profile's router.
package ru.renritec.profile.info

import androidx.lifecycle.ViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.core.ResourcesProvider
import ru.renritec.main.feature.info.R
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/**
 * Builds the info screen's list of clickable rows once and sends its actions to the profile
 * router.
 */
class InfoViewModel(
    private val router: ProfileRouter,
    private val resourcesProvider: ResourcesProvider,
) : ViewModel() {

    /**
     * Titles are resolved when the view model is made and nothing here writes to the flow
     * afterwards, so the list keeps that text; the first two rows go through dispatchAction with a
     * URL, the third calls the router directly.
     */
    val optionState: StateFlow<ImmutableList<SettingsOptionsItem>> = MutableStateFlow(
        persistentListOf(
            link(R.string.renritec_profile_unauthorized_info_agreement) { dispatchAction(InfoAction.NavigateToScreenByUrl("https://renritec.ru/info/agreement/")) },
            link(R.string.renritec_profile_unauthorized_info_policy) { dispatchAction(InfoAction.NavigateToScreenByUrl("https://renritec.ru/info/privacy/")) },
            link(R.string.renritec_profile_unauthorized_info_references) { router.toReferencesScreen() },
        )
    )

    /**
     * Used as a value, this when must cover every InfoAction, so these two branches are all its
     * cases; both end in the router.
     */
    fun dispatchAction(action: InfoAction) = when (action) {
        InfoAction.OnBackPressed -> router.back()
        is InfoAction.NavigateToScreenByUrl -> router.openUrl(action.url)
    }

    /**
     * Each row is the title text followed by an arrow icon.
     */
    private fun link(title: Int, onClick: () -> Unit) = SettingsOptionsItem.ClickableItem(
        components = persistentListOf(SettingsOptionsComponent.Text(resourcesProvider.getString(title)), SettingsOptionsComponent.ArrowIcon),
        onClick = onClick,
    )
}
