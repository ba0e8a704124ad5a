/*
 * Models an InLine ad: Error and Impression elements repeat directly inside it, while creatives
 * and extensions sit under Creatives and Extensions wrapper elements whose Creative and Extension
 * children become list entries.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Each list is null rather than empty when its elements are absent, so callers must check for null
 * before iterating.
 */
@Root(name = "InLine", strict = false)
internal class Inline(
        @field:ElementList(inline = true, name = "Error", type = Error::class, required = false)
        var errorUrls: List<Error>? = null,

        @field:ElementList(inline = true, name = "Impression", type = Impression::class, required = false)
        var impressionUrls: List<Impression>? = null,

        @field:ElementList(entry = "Creative", name = "Creatives", required = false, type = InlineCreative::class)
        var creatives: List<InlineCreative>? = null,

        @field:ElementList(entry = "Extension", name = "Extensions", required = false, type = Extension::class)
        var extensions: List<Extension>? = null
)
