/*
 * Maps one Creative element: its optional Linear child becomes an InlineLinear, while the sequence
 * and id attributes are kept as raw strings.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * No number parsing happens here, so sequence arrives as text such as 1.
 */
@Root(name = "Creative", strict = false)
internal class InlineCreative @JvmOverloads constructor(
    @field:Element(required = false, name = "Linear", type = InlineLinear::class)
    var linear: InlineLinear? = null,
    @field:[Attribute(required = false, name = "sequence")]
    var sequence: String? = null,
    @field:[Attribute(required = false, name = "id")]
    var id: String? = null
)
