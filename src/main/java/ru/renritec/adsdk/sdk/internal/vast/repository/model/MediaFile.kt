/*
 * Describes one MediaFile entry: its URL from the element text, plus its size, bitrate and type
 * attributes.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Width, height and bitrate stay strings that may be null, so any numeric use needs a parse that
 * handles both cases; the type attribute lands in mimeType.
 */
@Root(name = "MediaFile", strict = false)
class MediaFile @JvmOverloads constructor(
    @field:Attribute(required = false, name = "width")
    var width: String? = null,

    @field:Attribute(required = false, name = "height")
    var height: String? = null,

    @field:Attribute(required = false, name = "bitrate")
    var bitrate: String? = null,

    @field:Attribute(required = false, name = "type")
    var mimeType: String? = null,

    @field:Text(required = false, data = true)
    var url: String? = null,
)
