/*
 * Models a Creative inside a Wrapper, holding an optional WrapperLinear plus raw sequence and id
 * attribute strings.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Same Creative tag as InlineCreative; Wrapper's ElementList type picks this class, whose Linear
 * carries no media files.
 */
@Root(name = "Creative", strict = false)
internal class WrapperCreative(@field:Element(required = false, type = WrapperLinear::class, name = "Linear")
                               var linear: WrapperLinear? = null,

                               @field:Attribute(name = "sequence", required = false)
                               var sequence: String? = null,

                               @field:Attribute(name = "id", required = false)
                               var id: String? = null)
