/*
 * Maps one Creative entry from a Wrapper's Creatives list, reading only its Linear child and its
 * sequence and id attributes, each optional.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import kotlin.jvm.JvmOverloads
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Creative", strict = false)
internal class WrapperCreative @JvmOverloads constructor(

    @field:Element(
        name = "Linear",
        type = WrapperLinear::class,
        required = false
    )
    var linear: WrapperLinear? = null,

    @field:Attribute(
        name = "sequence",
        required = false
    )
    var sequence: String? = null,

    @field:Attribute(
        name = "id",
        required = false
    )
    var id: String? = null,

)
