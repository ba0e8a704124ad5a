/*
 * Maps one Creative element to its optional Linear child and its sequence attribute, kept as a raw
 * string; missing parts stay null.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Creative", strict = false)
internal class InlineCreative @JvmOverloads constructor(
    @field:Element(name = "Linear", required = false, type = InlineLinear::class)
    var linear: InlineLinear? = null,
    @field:Attribute(name = "sequence", required = false)
    var sequence: String? = null,
)
