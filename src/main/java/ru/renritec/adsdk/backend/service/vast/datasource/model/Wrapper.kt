/*
 * Maps a VAST Wrapper ad, which points to a further VAST document through VASTAdTagURI while
 * carrying its own error, impression, creative and extension data. Unknown children are skipped
 * and every field is optional, so a missing element leaves null rather than failing the parse.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import kotlin.jvm.JvmOverloads
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Suppress("unused")
@Root(name = "Wrapper", strict = false)
internal class Wrapper @JvmOverloads constructor(

    @field:ElementList(
        name = "Error",
        type = Error::class,
        inline = true,
        required = false
    )
    var errorUrls: List<Error>? = null,

    @field:ElementList(
        name = "Impression",
        type = Impression::class,
        inline = true,
        required = false
    )
    var impressionUrls: List<Impression>? = null,

    @field:ElementList(
        name = "Creatives",
        entry = "Creative",
        type = WrapperCreative::class,
        required = false
    )
    var creatives: List<WrapperCreative>? = null,

    @field:Path("./VASTAdTagURI")
    @field:Text(required = false, data = true)
    var nextVastUrl: String? = null,

    @field:ElementList(
        entry = "Extension",
        name = "Extensions",
        type = Extension::class,
        required = false
    )
    var extensions: List<Extension>? = null,

    )
