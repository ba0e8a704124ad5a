/*
 * Maps the InLine element: Error and Impression children are read inline, directly under InLine,
 * while Creative and Extension entries are read from inside Creatives and Extensions wrapper
 * elements.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Every list is optional, so a missing group leaves its field null rather than an empty list.
 */
@Root(name = "InLine", strict = false)
internal class Inline @JvmOverloads constructor(
    @field:[ElementList(inline = true, required = false, name = "Error", type = Error::class)]
    var errorUrls: List<Error>? = null,
    @field:[ElementList(inline = true, required = false, name = "Impression", type = Impression::class)]
    var impressionUrls: List<Impression>? = null,
    @field:[ElementList(entry = "Creative", name = "Creatives", required = false, type = InlineCreative::class)]
    var creatives: List<InlineCreative>? = null,
    @field:[ElementList(entry = "Extension", name = "Extensions", required = false, type = Extension::class)]
    var extensions: List<Extension>? = null
)
