/*
 * Maps a Linear element to its skip offset, duration, tracking events, click data and media files;
 * skip offset and duration stay raw strings, so callers must parse them.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * TrackingEvents and MediaFiles are wrapper elements whose Tracking and MediaFile children fill
 * the lists, so a missing wrapper leaves its list null.
 */
@Root(name = "Linear", strict = false)
class InlineLinear @JvmOverloads constructor(
    @field:Attribute(required = false, name = "skipoffset")
    var skipOffset: String? = null,

    @field:Element(required = false, name = "Duration")
    var duration: String? = null,

    @field:ElementList(required = false, name = "TrackingEvents", entry = "Tracking", type = TrackingEvent::class)
    var trackingEvents: List<TrackingEvent>? = null,

    @field:Element(required = false, name = "VideoClicks", type = VideoClicks::class)
    var videoClicks: VideoClicks? = null,

    @field:ElementList(required = false, name = "MediaFiles", entry = "MediaFile", type = MediaFile::class)
    var mediaFiles: List<MediaFile>? = null
)
