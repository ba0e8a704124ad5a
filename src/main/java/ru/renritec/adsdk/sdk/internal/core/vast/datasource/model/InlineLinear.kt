/*
 * Maps a Linear creative element. The skipoffset attribute and Duration text are kept as raw
 * strings, tracking events and media files are read from their wrapper lists, and VideoClicks is a
 * single nested element. Every part is optional and stays null when absent, and unknown content is
 * ignored. JvmOverloads gives the parser a no-argument constructor so it can build the object
 * before filling its fields.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import ru.renritec.adsdk.sdk.internal.vast.repository.model.MediaFile
import ru.renritec.adsdk.sdk.internal.vast.repository.model.TrackingEvent
import ru.renritec.adsdk.sdk.internal.vast.repository.model.VideoClicks

@Root(name = "Linear", strict = false)
internal class InlineLinear @JvmOverloads constructor(
    @field:Attribute(name = "skipoffset", required = false)
    var skipOffset: String? = null,
    @field:Element(name = "Duration", required = false)
    var duration: String? = null,
    @field:ElementList(
        entry = "Tracking",
        name = "TrackingEvents",
        required = false,
        type = TrackingEvent::class
    )
    var trackingEvents: List<TrackingEvent>? = null,
    @field:Element(name = "VideoClicks", required = false, type = VideoClicks::class)
    var videoClicks: VideoClicks? = null,
    @field:ElementList(
        entry = "MediaFile",
        name = "MediaFiles",
        required = false,
        type = MediaFile::class
    )
    var mediaFiles: List<MediaFile>? = null,
)
