// The promo banner's impression event, written from its caller PromoBannerCellPresenter.onBannerShow.
package promoanalyticsimpl

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Sent once per banner impression, with no parameters of its own; the screen is not known to the
 * cell, so it is reported as unknown.
 */
object PromoBannerShowEvent : AnalyticsEvent(
    eventAction = "show",
    eventGroup = "event",
    eventCategory = "promo_banner",
    eventLabel = "promo_banner",
    eventContext = null,
    screenName = null,
)
