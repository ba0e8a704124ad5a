/*
 * Maps the VAST Wrapper element onto objects through Simple XML field annotations. Every property
 * is optional and stays null when its element is missing. The no-argument constructor from
 * @JvmOverloads lets the parser create the object before it fills the fields.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * Unknown children are skipped because parsing is non-strict. Error and Impression repeat directly
 * under Wrapper, Creatives and Extensions are wrapper elements, and the text of the VASTAdTagURI
 * child is read through a path.
 */
@Root(name = "Wrapper", strict = false)
class Wrapper @JvmOverloads constructor(
    @field:ElementList(
        required = false,
        inline = true,
        name = "Error",
        type = Error::class
    )
    var errorUrls: List<Error>? = null,
    @field:ElementList(
        required = false,
        inline = true,
        name = "Impression",
        type = Impression::class
    )
    var impressionUrls: List<Impression>? = null,
    @field:ElementList(
        required = false,
        entry = "Creative",
        name = "Creatives",
        type = WrapperCreative::class
    )
    var creatives: List<WrapperCreative>? = null,
    @field:Text(required = false, data = true)
    @field:Path("./VASTAdTagURI")
    var nextVastUrl: String? = null,
    @field:ElementList(
        required = false,
        entry = "Extension",
        name = "Extensions",
        type = Extension::class
    )
    var extensions: List<Extension>? = null
)
