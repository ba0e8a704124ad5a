/*
 * Maps one MediaFile element, reading width, height, bitrate and MIME type from attributes and the
 * URL from the element's text.
 */
package ru.renritec.adsdk.video_common_vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Attributes are left as unparsed strings, and a missing attribute leaves its field null.
 */
@Root(name = "MediaFile", strict = false)
class VastXmlMediaFile @JvmOverloads constructor(
    @field:Attribute(name = "width", required = false)
    var width: String? = null,
    @field:Attribute(name = "height", required = false)
    var height: String? = null,
    @field:Attribute(name = "bitrate", required = false)
    var bitrate: String? = null,
    @field:Attribute(name = "type", required = false)
    var mimeType: String? = null,
    @field:Text(data = true, required = false)
    var url: String? = null
)
