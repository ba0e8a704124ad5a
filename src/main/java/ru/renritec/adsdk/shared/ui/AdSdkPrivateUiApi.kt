package ru.renritec.adsdk.shared.ui

import ru.renritec.adsdk.shared.ui.event.AdSdkUiMrcEvent

/**
 * Callbacks for the UI to report an ad skip and MRC events.
 */
interface AdSdkPrivateUiApi {

    fun onAdSkip()

    fun onMrcEvent(event: AdSdkUiMrcEvent)
}
