/*
 * Defines the geolocation dialog's analytics events for the current analytics API. Each subclass
 * fixes an event action and passes its remaining values to the sealed base. The base sets constant
 * group, category and label values and packs element location, content id and content type into
 * params.
 */
package ru.renritec.common.loadingprocess.presentation.analytics

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Fields a subclass leaves out default to null, but their keys are still passed in params with
 * null values; a null content type also stays null instead of being mapped through paramValue.
 */
sealed class GeolocationDialogEvent(
    eventAction: String,
    eventContext: String? = null,
    eventElementLocation: String? = null,
    contentId: String? = null,
    contentType: ContentType? = null,
    screenName: String,
) : AnalyticsEvent(
    eventGroup = "event",
    eventAction = eventAction,
    eventCategory = "content",
    eventLabel = "geolokaciya",
    eventContext = eventContext,
    screenName = screenName,
    params = arrayOf("event_element_location" to eventElementLocation,
    "content_id" to contentId,
    "content_type" to contentType?.paramValue)
) {
    /**
     * This is the only event that carries a content id and a content type.
     */
    class Show(
        contentId: String?,
        contentType: ContentType?,
        screenName: String,
    ) : GeolocationDialogEvent(
        eventAction = "popup_show",
        contentId = contentId,
        contentType = contentType,
        eventElementLocation = "popup",
        screenName = screenName,
    )

    /**
     * The event context is fixed here, unlike in ButtonClick.
     */
    class ClickToClose(
        screenName: String,
    ) : GeolocationDialogEvent(
        eventAction = "element_click",
        eventElementLocation = "popup",
        eventContext = "otmena",
        screenName = screenName
    )

    /**
     * This event sets no element location, so only the base constants, action and screen name are
     * filled.
     */
    class PermissionHasBeenGranted(
        screenName: String,
    ) : GeolocationDialogEvent(
        eventAction = "success",
        screenName = screenName
    )

    /**
     * The caller chooses the event context, which tells clicks on different buttons apart.
     */
    class ButtonClick(
        eventContext: String,
        screenName: String,
    ) : GeolocationDialogEvent(
        eventAction = "button_click",
        eventElementLocation = "popup",
        eventContext = eventContext,
        screenName = screenName
    )
}
