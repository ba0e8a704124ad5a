/*
 * Root mapping of a VAST response. Ad and top-level Error elements are read into one mixed list,
 * and each Ad carries either an InLine or a Wrapper.
 */
package ru.renritec.adsdk.video_common_vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementListUnion
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Root

/**
 * Representation of VAST.
 */
@Root(name = "VAST", strict = false)
class VastXML(
    @field:ElementListUnion(
        value = [
            ElementList(inline = true, name = "Ad", required = false, type = Ad::class),
            ElementList(inline = true, name = "Error", required = false, type = VastXmlError::class)
        ]
    )
    var adsOrErrors: List<Any>? = null
) {

    /**
     * inlineOrWrapper is typed Any, so consumers tell Inline from Wrapper with type checks, and it
     * is null when neither child is present.
     */
    @Root(name = "Ad", strict = false)
    class Ad @JvmOverloads constructor(
        @field:Attribute(name = "sequence", required = false)
        var sequence: String? = null,
        @field:Attribute(name = "id", required = false)
        var id: String? = null,
        @field:ElementUnion(
            value = [
                Element(name = "InLine", required = false, type = Inline::class),
                Element(name = "Wrapper", required = false, type = Wrapper::class)
            ]
        )
        var inlineOrWrapper: Any? = null
    )
}
