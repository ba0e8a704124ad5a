/*
 * Defines the same geolocation dialog events for the old analytics API. Each subclass fixes an
 * event name and an action, and the base forwards them with five named parameters. Any parameter a
 * subclass does not supply is sent as null.
 */
package ru.renritec.common.loadingprocess.presentation.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

sealed class OldGeolocationDialogEvent(
    eventName: String,
    action: String,
    videoId: String? = null,
    buttonName: String? = null,
    regionCountry: String? = null,
    regionArea: String? = null,
    regionCity: String? = null,
) : AnalyticsEvent(
    name = eventName,
    action,
    "video_id" to videoId,
    "button_name" to buttonName,
    "region_country" to regionCountry,
    "region_area" to regionArea,
    "region_city" to regionCity
) {

    /**
     * The video id may be null.
     */
    class Show(videoId: String?) : OldGeolocationDialogEvent(
        eventName = "content_popup_show_geolokaciya",
        action = "show",
        videoId = videoId
    )

    class ClickToClose : OldGeolocationDialogEvent(
        eventName = "content_element_click_geolokaciya",
        action = "close"
    )

    /**
     * All three region values are required, and they fill the region_country, region_area and
     * region_city parameters.
     */
    class PermissionHasBeenGranted(
        regionCountry: String,
        regionArea: String,
        regionCity: String
    ) : OldGeolocationDialogEvent(
        eventName = "content_success_geolokaciya",
        action = "success",
        regionCountry = regionCountry,
        regionArea = regionArea,
        regionCity = regionCity,

    )

    /**
     * The button name goes into the button_name parameter to tell clicks on different buttons
     * apart.
     */
    class ButtonClick(buttonName: String) : OldGeolocationDialogEvent(
        eventName = "content_button_click_geolokaciya",
        action = "click_button",
        buttonName = buttonName
    )
}
