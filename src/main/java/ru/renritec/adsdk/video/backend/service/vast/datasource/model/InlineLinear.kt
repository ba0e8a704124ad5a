/*
 * Models a Linear creative in an InLine ad: skip offset and duration stay raw strings for callers
 * to parse, tracking events and media files come from their wrapper lists, and click data goes to
 * VideoClicks.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * For <Linear skipoffset="00:00:05"><Duration>00:00:30</Duration></Linear>, skipOffset is
 * "00:00:05", duration is "00:00:30", and the three child collections stay null.
 */
@Root(name = "Linear", strict = false)
internal class InlineLinear(
        @field:Attribute(required = false, name = "skipoffset")
        var skipOffset: String? = null,
        @field:Element(required = false, name = "Duration")
        var duration: String? = null,
        @field:ElementList(entry = "Tracking", name = "TrackingEvents", required = false, type = TrackingEvent::class)
        var trackingEvents: List<TrackingEvent>? = null,
        @field:Element(required = false, name = "VideoClicks", type = VideoClicks::class)
        var videoClicks: VideoClicks? = null,
        @field:ElementList(entry = "MediaFile", name = "MediaFiles", type = MediaFile::class, required = false)
        var mediaFiles: List<MediaFile>? = null
)
