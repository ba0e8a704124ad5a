package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Root

/**
 * An <Ad> of a VAST response; content is an Inline or a Wrapper, or null when neither is present.
 */
@Root(name = "Ad", strict = false)
internal class Ad @JvmOverloads constructor(
    @field:Attribute(name = "id", required = false)
    var id: String? = null,
    @field:Attribute(name = "sequence", required = false)
    var sequence: String? = null,
    @field:ElementUnion(
        Element(name = "InLine", required = false, type = Inline::class),
        Element(name = "Wrapper", required = false, type = Wrapper::class)
    )
    var content: Any? = null,
)
