/*
 * Maps a VAST InLine element onto mutable holders that Simple XML fills by reflection through the
 * annotated fields. Impression and Error entries sit directly under InLine, while creatives and
 * extensions come from the Creatives and Extensions wrapper elements. Because strict is false,
 * unknown elements and attributes are skipped. Every member is optional, so an absent element
 * leaves its field null rather than an empty list.
 */
package ru.renritec.adsdk.common.vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Root

@Root(name = "InLine", strict = false)
internal class Inline @JvmOverloads constructor(

    @field:ElementList(name = "Impression", type = VastXmlImpression::class, inline = true, required = false)
    var impressionUrls: MutableList<VastXmlImpression>? = null,

    @field:ElementList(name = "Error", type = VastXmlError::class, inline = true,required = false)
    var errorUrls: MutableList<VastXmlError>? = null,

    @field:ElementList(entry = "Creative", name = "Creatives", type = Inline.Creative::class, required = false)
    var creatives: MutableList<Creative>? = null,

    @field:ElementList(entry = "Extension", name = "Extensions", type = VastXmlExtension::class, required = false)
    var extensions: MutableList<VastXmlExtension>? = null

) {

    /**
     * The union lists only Linear, so payload ends up as either a Linear instance or null. A
     * Creative that holds other element kinds keeps payload null, so callers must check its type.
     */
    @Root(name = "Creative", strict = false)
    internal class Creative @JvmOverloads constructor(
        @field:Attribute(name = "sequence", required = false)
        var sequence: String? = null,
        @field:Attribute(name = "id", required = false)
        var id: String? = null,
        @field:ElementUnion(Element(name = "Linear", type = Linear::class, required = false))
        var payload: Any? = null
    ) {

        /**
         * Duration and skipoffset stay unparsed strings, so any time format handling happens
         * elsewhere.
         */
        @Root(name = "Linear", strict = false)
        internal class Linear @JvmOverloads constructor(
            @field:Attribute(name = "skipoffset", required = false)
            var skipOffset: String? = null,
            @field:Element(name = "Duration", required = false)
            var duration: String? = null,
            @field:ElementList(entry = "Tracking", name = "TrackingEvents", type = VastXmlTrackingEvent::class, required = false )
            var trackingEvents: MutableList<VastXmlTrackingEvent>? = null,
            @field:Element(name = "VideoClicks", type = VastXmlVideoClicks::class, required = false)
            var videoClicks: VastXmlVideoClicks? = null,
            @field:ElementList(entry = "MediaFile", name = "MediaFiles", type = VastXmlMediaFile::class, required = false)
            var mediaFiles: MutableList<VastXmlMediaFile>? = null

        )

    }

}
