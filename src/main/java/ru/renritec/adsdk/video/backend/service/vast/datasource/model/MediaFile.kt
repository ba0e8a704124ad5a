/*
 * Describes one MediaFile candidate: width, height, bitrate and the type attribute, stored as
 * mimeType, are kept as strings, and the element text is the file's url.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * No numeric conversion happens, so width="640" arrives as "640" and a missing height stays null;
 * callers must parse and check the values.
 */
@Root(name = "MediaFile", strict = false)
internal class MediaFile(@field:Attribute(name = "width", required = false)
                         var width: String? = null,
                         @field:Attribute(name = "height", required = false)
                         var height: String? = null,
                         @field:Attribute(name = "bitrate", required = false)
                         var bitrate: String? = null,
                         @field:Attribute(name = "type", required = false)
                         var mimeType: String? = null,
                         @field:Text(required = false, data = true)
                         var url: String? = null)
