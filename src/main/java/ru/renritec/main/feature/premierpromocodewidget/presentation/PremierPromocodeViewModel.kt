/*
 * Exposes the repository's promocode as a state flow and turns three user actions into a link or a
 * popup, each followed by an analytics event. The promocode is non-null only while the repository
 * state is Available; every other state maps to null.
 */
package ru.renritec.main.feature.premierpromocodewidget.presentation

import ru.renritec.multiplatform.navigation.LinkRouter as Router
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ru.renritec.core.ResourcesProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.renritec.main.feature.premierpromocodewidget.data.PremierPromocodeRepository

class PremierPromocodeViewModel(
    private val router: Router,
    repository: PremierPromocodeRepository,
    private val analyticsTracker: PremierPromocodeAnalyticsTracker,
    private val popupNotificationManager: PopupNotificationManager,
    private val resourcesProvider: ResourcesProvider
) : ViewModel() {

    /**
     * Eager sharing starts collecting when the view model is built, and the initial value is read
     * from the repository's current state. The first read therefore already matches the repository
     * instead of starting at null.
     */
    public val promoCode: StateFlow<String?> = repository.stateFlow
        .map { state -> (state as? PremierPromocodeRepository.State.Available)?.promocode }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = (repository.stateFlow.value as? PremierPromocodeRepository.State.Available)?.promocode
        )

    public fun activatePromocode() {
        // The link embeds promoCode.value as it is at the moment of the call, so it always uses
        // the latest state.
        router.toLink(
            "https://premier.one/me/code/${promoCode.value}?activate=1&utm_source=campaign_cp&utm_medium=cp&utm_campaign=campaign",
            false
        )
        analyticsTracker.trackRoutingToPremier()
    }

    public fun showCopiedNotification() {
        // The message text comes from a string resource looked up by its numeric id.
        popupNotificationManager.showNotification(
            resourcesProvider.getString(2131887190)
        )
        analyticsTracker.trackCopyPromocode()
    }

    public fun openPremierInfo() {
        router.toLink(
            "https://videohost.example/info/premier30",
            false
        )
        analyticsTracker.trackRoutingToPromotionRules()
    }
}
