/*
 * Simple XML mapping for a VAST InLine element, covering impression and error URLs, creatives with
 * a linear payload, and extensions. Every list is optional and keeps its null default when its
 * element is absent. strict = false makes unknown children be skipped instead of failing the
 * parse. Creative is nested inside Inline and Linear inside Creative, the same nesting the XML
 * uses.
 */
package ru.renritec.adsdk.video_common_vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Root

/**
 * Impression and Error are inline lists, so repeated tags sit directly under InLine, while
 * Creatives and Extensions are wrapper elements holding Creative and Extension entries.
 */
@Root(name = "InLine", strict = false)
class Inline @JvmOverloads constructor(
    @field:ElementList(inline = true, name = "Impression", required = false, type = VastXmlImpression::class)
    var impressionUrls: MutableList<VastXmlImpression>? = null,
    @field:ElementList(inline = true, name = "Error", required = false, type = VastXmlError::class)
    var errorUrls: MutableList<VastXmlError>? = null,
    @field:ElementList(entry = "Creative", name = "Creatives", required = false, type = Creative::class)
    var creatives: MutableList<Creative>? = null,
    @field:ElementList(entry = "Extension", name = "Extensions", required = false, type = VastXmlExtension::class)
    var extensions: MutableList<VastXmlExtension>? = null
) {
    /**
     * payload is bound through an ElementUnion and typed Any, so readers must type-check it.
     * Linear is the only listed choice, so payload stays null when a creative has no Linear child.
     */
    @Root(name = "Creative", strict = false)
    class Creative @JvmOverloads constructor(
        @field:Attribute(name = "sequence", required = false)
        var sequence: String? = null,
        @field:Attribute(name = "id", required = false)
        var id: String? = null,
        @field:ElementUnion(
            value = [
                Element(name = "Linear", required = false, type = Linear::class)
            ]
        )
        var payload: Any? = null
    ) {

        /**
         * skipoffset and Duration stay as the raw strings from the XML and are not converted to
         * numbers here.
         */
        @Root(name = "Linear", strict = false)
        class Linear @JvmOverloads constructor(
            @field:Attribute(name = "skipoffset", required = false)
            var skipOffset: String? = null,
            @field:Element(name = "Duration", required = false)
            var duration: String? = null,
            @field:ElementList(entry = "Tracking", name = "TrackingEvents", required = false, type = VastXmlTrackingEvent::class)
            var trackingEvents: MutableList<VastXmlTrackingEvent>? = null,
            @field:Element(name = "VideoClicks", required = false, type = VastXmlVideoClicks::class)
            var videoClicks: VastXmlVideoClicks? = null,
            @field:ElementList(entry = "MediaFile", name = "MediaFiles", required = false, type = VastXmlMediaFile::class)
            var mediaFiles: MutableList<VastXmlMediaFile>? = null
        )

    }
}
