/*
 * Maps a wrapper creative's Linear element, keeping only the Tracking entries under TrackingEvents
 * and the VideoClicks element. Either stays null when absent, and other children are ignored.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Linear", strict = false)
class WrapperLinear @JvmOverloads constructor(
    @field:ElementList(
        required = false,
        entry = "Tracking",
        name = "TrackingEvents",
        type = TrackingEvent::class
    )
    var trackingEvents: List<TrackingEvent>? = null,
    @field:Element(name = "VideoClicks", required = false, type = VideoClicks::class)
    var videoClicks: VideoClicks? = null
)
