/*
 * Models a wrapper's Linear element with only tracking events and click data; non-strict parsing
 * ignores any Duration or MediaFiles found there, unlike InlineLinear.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Linear", strict = false)
internal class WrapperLinear(
        @field:ElementList(entry = "Tracking", name = "TrackingEvents", required = false, type = TrackingEvent::class)
        var trackingEvents: List<TrackingEvent>? = null,

        @field:Element(required = false, name = "VideoClicks", type = VideoClicks::class)
        var videoClicks: VideoClicks? = null

)
