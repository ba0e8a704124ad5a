/*
 * Maps one MediaFile element: width, height and bitrate attributes stay strings, the type
 * attribute lands in mimeType, and the text content becomes url.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * No numeric conversion happens, so width="640" arrives as the string 640; a missing attribute
 * leaves null.
 */
@Root(name = "MediaFile", strict = false)
internal class MediaFile @JvmOverloads constructor(
    @field:[Attribute(required = false, name = "width")]
    var width: String? = null,
    @field:[Attribute(required = false, name = "height")]
    var height: String? = null,
    @field:[Attribute(required = false, name = "bitrate")]
    var bitrate: String? = null,
    @field:[Attribute(required = false, name = "type")]
    var mimeType: String? = null,
    @field:[Text(required = false, data = true)]
    var url: String? = null
)
