/*
 * Maps a VAST Wrapper element for the Simple XML library. It holds impression and error entries,
 * creatives that may carry linear tracking and clicks, extensions, and the VASTAdTagURI of the
 * next VAST document. strict = false means unknown elements and attributes are skipped instead of
 * failing the parse, and absent ones leave their properties null.
 */
package ru.renritec.adsdk.video_common_vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Wrapper", strict = false)
internal class Wrapper @JvmOverloads constructor(
    @field:ElementList(inline = true, name = "Impression", required = false, type = VastXmlImpression::class)
    var impressionUrls: List<VastXmlImpression>? = null,

    @field:ElementList(inline = true, name = "Error", required = false, type = VastXmlError::class)
    var errorUrls: List<VastXmlError>? = null,

    @field:ElementList(
        entry = "Creative",
        name = "Creatives",
        required = false,
        type = Wrapper.WrapperCreative::class
    )
    var creatives: List<Wrapper.WrapperCreative>? = null,

    @field:ElementList(entry = "Extension", name = "Extensions", required = false, type = VastXmlExtension::class)
    var extensions: List<VastXmlExtension>? = null,

    @field:Path("./VASTAdTagURI")
    @field:Text(data = true, required = false)
    var nextVastUrl: String? = null
) {
    @Root(name = "Creative", strict = false)
    class WrapperCreative @JvmOverloads constructor(
        @field:Attribute(name = "sequence", required = false)
        var sequence: String? = null,

        @field:Attribute(name = "id", required = false)
        var id: String? = null,

        @field:ElementUnion(
            Element(name = "Linear", required = false, type = Wrapper.WrapperCreative.WrapperCreativeLinear::class)
        )
        var payload: Any? = null
    ) {
        @Root(name = "Linear", strict = false)
        class WrapperCreativeLinear @JvmOverloads constructor(
            @field:ElementList(
                entry = "Tracking",
                name = "TrackingEvents",
                required = false,
                type = VastXmlTrackingEvent::class
            )
            var trackingEvents: List<VastXmlTrackingEvent>? = null,

            @field:Element(name = "VideoClicks", required = false, type = VastXmlVideoClicks::class)
            var videoClicks: VastXmlVideoClicks? = null
        )
    }
}
