/*
 * Maps one Creative entry of a Wrapper's Creatives list. Non-strict parsing ignores other
 * children, and a missing Linear element or sequence attribute stays null.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Creative", strict = false)
class WrapperCreative @JvmOverloads constructor(
    @field:Element(name = "Linear", required = false, type = WrapperLinear::class)
    var linear: WrapperLinear? = null,
    @field:Attribute(required = false)
    var sequence: String? = null
)
