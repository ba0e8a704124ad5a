package ru.renritec.adsdk.frontend.gateway

import ru.renritec.adsdk.api.ui.model.AdSdkPendingAdInfo
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo

/**
 * Интерфейс для взаимодействия компонентов отображения рекламы с клиентским кодом.
 */
interface FrontendGateway {
    /**
     * Playing and pending adverts each have their own show and hide call.
     */
    fun showAdvertUi(adInfo: AdSdkPlayingAdInfo)

    fun hideAdvertUi()

    fun showPendingAdUi(pendingInfo: AdSdkPendingAdInfo)

    fun hidePendingAdUi()
}
