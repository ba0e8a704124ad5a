/*
 * Captures one MediaFile element: the width, height and bitrate attributes, the type attribute
 * stored as mimeType, and the file URL from its text. The numbers stay strings, so callers parse
 * them and handle null or malformed values.
 */
package ru.renritec.adsdk.common.vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "MediaFile", strict = false)
internal class VastXmlMediaFile @JvmOverloads constructor(
    @field:Attribute(name = "width", required = false)
    var width: String? = null,
    @field:Attribute(name = "height", required = false)
    var height: String? = null,
    @field:Attribute(name = "bitrate", required = false)
    var bitrate: String? = null,
    @field:Attribute(name = "type", required =  false)
    var mimeType: String? = null,
    @field:Text(data = true, required = false)
    var url: String? = null
)
