/*
 * Maps the Wrapper element of a VAST response onto mutable Kotlin objects through Simple XML
 * annotations on fields. Each class has only default-valued parameters plus @JvmOverloads, which
 * gives a no-argument constructor, so the parser can create the object and then fill the annotated
 * fields. All classes use strict = false, so elements and attributes that are not mapped are
 * skipped instead of failing the parse. The URL of the next VAST document comes from the text of
 * the VASTAdTagURI child, and creatives keep only their tracking and click data.
 */
package ru.renritec.adsdk.common.vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Impression and Error repeat directly under Wrapper with no container element, hence inline
 * lists, while Creative and Extension entries sit inside Creatives and Extensions containers; any
 * list that is absent stays null rather than empty.
 */
@Root(name = "Wrapper", strict = false)
internal class Wrapper @JvmOverloads constructor(
    @field:ElementList(required = false, inline = true, type = VastXmlImpression::class, name = "Impression")
    public var impressionUrls: List<VastXmlImpression>? = null,

    @field:ElementList(required = false, inline = true, type = VastXmlError::class, name = "Error")
    public var errorUrls: List<VastXmlError>? = null,

    @field:ElementList(required = false, entry = "Creative", name = "Creatives", type = WrapperCreative::class)
    public var creatives: List<WrapperCreative>? = null,

    @field:ElementList(required = false, entry = "Extension", name = "Extensions", type = VastXmlExtension::class)
    public var extensions: List<VastXmlExtension>? = null,

    @field:Path("./VASTAdTagURI")
    @field:Text(required = false, data = true)
    public var nextVastUrl: String? = null,
) {

    /**
     * The sequence and id attributes are kept as raw strings; payload is a WrapperCreativeLinear
     * when a Linear child exists and null otherwise, since the union names no other element.
     */
    @Root(name = "Creative", strict = false)
    public class WrapperCreative @JvmOverloads constructor(
        @field:Attribute(name = "sequence", required = false)
        public var sequence: String? = null,

        @field:Attribute(name = "id", required = false)
        public var id: String? = null,

        @field:ElementUnion(
            Element(
                type = WrapperCreativeLinear::class,
                name = "Linear",
                required = false,
            )
        )
        public var payload: Any? = null,
    ) {
        /**
         * Holds the Tracking entries from TrackingEvents and the VideoClicks block of a linear
         * creative; either stays null when its element is missing.
         */
        @Root(name = "Linear", strict = false)
        public class WrapperCreativeLinear @JvmOverloads constructor(
            @field:ElementList(required = false, entry = "Tracking", name = "TrackingEvents", type = VastXmlTrackingEvent::class)
            public var trackingEvents: List<VastXmlTrackingEvent>? = null,

            @field:Element(required = false, name = "VideoClicks", type = VastXmlVideoClicks::class)
            public var videoClicks: VastXmlVideoClicks? = null,
        )
    }
}
