/*
 * Pairs a Tracking element's event attribute with the URL in its text, so callers can pick the
 * URLs for one event by matching eventType.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Tracking", strict = false)
class TrackingEvent @JvmOverloads constructor(
    @field:Attribute(required = false, name = "event")
    var eventType: String? = null,

    @field:Text(required = false, data = true)
    var url: String? = null,
)
