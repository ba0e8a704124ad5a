/*
 * Models a Creative inside an InLine ad, holding its optional Linear element as InlineLinear plus
 * the sequence and id attributes as unparsed strings.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Shares the Creative tag with WrapperCreative; the parent's ElementList type decides which class
 * is built.
 */
@Root(name = "Creative", strict = false)
internal class InlineCreative(@field:Element(required = false, type = InlineLinear::class, name = "Linear")
                              var linear: InlineLinear? = null,

                              @field:Attribute(name = "sequence", required = false)
                              var sequence: String? = null,

                              @field:Attribute(name = "id", required = false)
                              var id: String? = null)
