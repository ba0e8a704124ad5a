package ru.renritec.adsdk.video_common_vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Tracking event of the ad with its URL.
 */
@Root(name = "Tracking", strict = false)
class VastXmlTrackingEvent @JvmOverloads constructor(
    @field:Attribute(name = "event", required = false) var eventType: String? = null,
    @field:Text(data = true, required = false) var url: String? = null
)
