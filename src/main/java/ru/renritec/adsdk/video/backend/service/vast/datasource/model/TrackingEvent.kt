/*
 * Pairs a Tracking element's event attribute, kept as an unchecked string, with its url text; both
 * are null when absent.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Tracking", strict = false)
internal class TrackingEvent(
    @field:Attribute(name = "event", required = false)
    var eventType: String? = null,

    @field:Text(required = false, data = true)
    var url: String? = null
)
