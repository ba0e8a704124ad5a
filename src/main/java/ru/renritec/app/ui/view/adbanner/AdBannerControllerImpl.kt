/*
 * Caches ad banner data taken from user communications and forwards display and interaction events
 * to the popup manager. setUpAdBanner caches a communication and its banner element, then hands
 * the model to the popup manager. getAdSearchBanner fetches communications for the search slug,
 * sets up the first one and separately caches the search banner element it finds. clearCache
 * resets all three cached values at once.
 */
package ru.renritec.app.ui.view.adbanner

import ru.renritec.app.ui.view.adbanner.analytics.AdBannerAnalyticTracker
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.UserCommunicationPopupManager
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.Element
import ru.renritec.communicationpopup.base.domain.models.UserCommunication

class AdBannerControllerImpl(
    // The popup manager is the build's UserCommunicationPopupManager (no CommunicationPopupManager exists): shown, action and set-up by its names.
    private val manager: UserCommunicationPopupManager,
    private val userCommunicationManager: UserCommunicationManager,
    private val analyticManager: AdBannerAnalyticTracker,
) : AdBannerController {

    override var cachedUserCommunication: UserCommunication? = null
        private set

    override var cachedAdBanner: Element? = null
        private set

    override var cachedSearchAdBanner: Element? = null
        private set

    private fun cacheBanner(communication: UserCommunication) {
        // Case-insensitive substring match, so a type such as "TopBanner" caches its first
        // element; a null type, a non-banner type or null elements leave cachedAdBanner null.
        cachedAdBanner = if (communication.type.orEmpty().contains("Banner", ignoreCase = true)) {
            communication.elements?.firstOrNull()
        } else {
            null
        }

        // The communication is cached even when no banner element was found.
        cachedUserCommunication = communication
    }

    override fun clearCache() {
        cachedUserCommunication = null
        cachedAdBanner = null
        cachedSearchAdBanner = null
    }

    override fun onBannerShowed() {
        manager.onPopupShowed()
    }

    override suspend fun dispatchAdAction(action: Action) {
        manager.onUserPopupInteraction(action)
    }

    override suspend fun getAdSearchBanner(): Element? {
        // A null result is treated as no communications (the manager's list by slug; a missing type is no banner).
        val communication = userCommunicationManager.getCommunicationPopupListBySlug(SEARCH_SLUG).orEmpty()

        // The first communication is set up whether or not it is a banner, which also replaces
        // cachedAdBanner.
        setUpAdBanner(communication.firstOrNull())

        // Requires the slug to contain "/search" and the type to contain "Banner"; a match without
        // elements gives null, which is still stored and so clears an earlier search banner.
        return communication.firstOrNull {
            it.slug.contains(SEARCH_SLUG) && it.type.orEmpty().contains("Banner", ignoreCase = true)
        }?.elements?.firstOrNull().also {
            cachedSearchAdBanner = it
        }
    }

    override fun setUpAdBanner(model: UserCommunication?) {
        // A null model leaves the caches and the popup manager untouched.
        model ?: return
        cacheBanner(model)
        manager.setUpPopModel(model)
    }

    companion object {
        const val SEARCH_SLUG = "/search"
    }
}
