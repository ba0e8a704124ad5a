/*
 * Maps the Linear element of a wrapper creative, reading only the TrackingEvents list of Tracking
 * entries and the VideoClicks element.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import kotlin.jvm.JvmOverloads
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Linear", strict = false)
internal class WrapperLinear @JvmOverloads constructor(

    @field:ElementList(
        name = "TrackingEvents",
        entry = "Tracking",
        type = TrackingEvent::class,
        required = false
    )
    var trackingEvents: List<TrackingEvent>? = null,

    @field:Element(
        name = "VideoClicks",
        type = VideoClicks::class,
        required = false
    )
    var videoClicks: VideoClicks? = null,

    )
