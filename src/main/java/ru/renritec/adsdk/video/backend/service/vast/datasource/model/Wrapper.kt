/*
 * Models a Wrapper ad, which mirrors Inline's Error, Impression, Creatives and Extensions mapping
 * but uses WrapperCreative and also captures the VASTAdTagURI child's text as nextVastUrl.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * nextVastUrl stays null when VASTAdTagURI is missing, and every list is null rather than empty
 * when its elements are absent.
 */
@Root(name = "Wrapper", strict = false)
internal class Wrapper(
        @field:ElementList(inline = true, name = "Error", type = Error::class, required = false)
        var errorUrls: List<Error>? = null,

        @field:ElementList(inline = true, name = "Impression", type = Impression::class, required = false)
        var impressionUrls: List<Impression>? = null,

        @field:ElementList(entry = "Creative", name = "Creatives", type = WrapperCreative::class, required = false)
        var creatives: List<WrapperCreative>? = null,

        @field:Path("./VASTAdTagURI")
        @field:Text(required = false, data = true)
        var nextVastUrl: String? = null,

        @field:ElementList(entry = "Extension", name = "Extensions", required = false, type = Extension::class)
        var extensions: List<Extension>? = null

)
