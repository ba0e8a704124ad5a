/*
 * Declares the ad banner contract: cached communication and banner elements, set-up from a
 * communication, a suspend lookup of the search banner, shown and action callbacks, and cache
 * clearing.
 */
package ru.renritec.app.ui.view.adbanner

import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.communicationpopup.base.domain.models.Element
import ru.renritec.communicationpopup.base.domain.models.UserCommunication

interface AdBannerController {
    val cachedUserCommunication: UserCommunication?
    val cachedAdBanner: Element?
    val cachedSearchAdBanner: Element?
    fun setUpAdBanner(model: UserCommunication?)
    suspend fun getAdSearchBanner(): Element?
    fun onBannerShowed()
    fun clearCache()
    suspend fun dispatchAdAction(action: Action)
}
