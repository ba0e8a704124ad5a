/*
 * Maps a Linear creative: skipoffset and Duration stay unparsed strings, Tracking entries come
 * from the TrackingEvents wrapper, MediaFile entries from MediaFiles, and VideoClicks becomes a
 * nested object.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Every field is optional; a Linear without MediaFiles leaves mediaFiles null, which differs from
 * an empty list.
 */
@Root(name = "Linear", strict = false)
internal class InlineLinear @JvmOverloads constructor(
    @field:[Attribute(required = false, name = "skipoffset")]
    var skipOffset: String? = null,
    @field:Element(required = false, name = "Duration")
    var duration: String? = null,
    @field:[ElementList(entry = "Tracking", name = "TrackingEvents", required = false, type = TrackingEvent::class)]
    var trackingEvents: List<TrackingEvent>? = null,
    @field:Element(required = false, name = "VideoClicks", type = VideoClicks::class)
    var videoClicks: VideoClicks? = null,
    @field:[ElementList(entry = "MediaFile", name = "MediaFiles", required = false, type = MediaFile::class)]
    var mediaFiles: List<MediaFile>? = null
)
