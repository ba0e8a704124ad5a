/*
 * Pairs an ad banner with the flag saying whether to show it.
 */
package ru.renritec.app.ui.fragment.search.start

import ru.renritec.app.ui.view.adbanner.AdBannerState

internal data class BannerState(
    val adBanner: AdBannerState,
    val showAdBanner: Boolean
)
