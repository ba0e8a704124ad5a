/*
 * Maps one Creative entry under InLine to its optional Linear part and its sequence attribute,
 * which is kept as unparsed text.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Creative", strict = false)
class InlineCreative @JvmOverloads constructor(
    @field:Element(required = false, name = "Linear", type = InlineLinear::class)
    var linear: InlineLinear? = null,

    @field:Attribute(required = false, name = "sequence")
    var sequence: String? = null
)
