/*
 * Maps an InLine element to its error URLs, impression URLs, creatives and extensions; each list
 * stays null when its elements are missing.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Error and Impression elements repeat directly under InLine, hence inline = true, while Creative
 * and Extension entries sit inside Creatives and Extensions wrapper elements.
 */
@Root(name = "InLine", strict = false)
class Inline @JvmOverloads constructor(
    @field:ElementList(required = false, inline = true, name = "Error", type = Error::class)
    var errorUrls: List<Error>? = null,

    @field:ElementList(required = false, inline = true, name = "Impression", type = Impression::class)
    var impressionUrls: List<Impression>? = null,

    @field:ElementList(required = false, name = "Creatives", entry = "Creative", type = InlineCreative::class)
    var creatives: List<InlineCreative>? = null,

    @field:ElementList(required = false, name = "Extensions", entry = "Extension", type = Extension::class)
    var extensions: List<Extension>? = null
)
