/*
 * Maps a VAST InLine element to its error and impression URLs, creatives and extensions, ignoring
 * unknown children. Error and Impression repeat directly under InLine, while creatives and
 * extensions sit inside Creatives and Extensions wrappers. Any part absent from the XML stays null
 * rather than an empty list, so readers must null-check each list.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.datasource.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "InLine", strict = false)
internal class Inline @JvmOverloads constructor(
    @field:ElementList(
        name = "Error",
        inline = true,
        required = false,
        type = Error::class
    )
    var errorUrls: List<Error>? = null,
    @field:ElementList(
        name = "Impression",
        inline = true,
        required = false,
        type = Impression::class
    )
    var impressionUrls: List<Impression>? = null,
    @field:ElementList(
        entry = "Creative",
        name = "Creatives",
        required = false,
        type = InlineCreative::class
    )
    var creatives: List<InlineCreative>? = null,
    @field:ElementList(
        entry = "Extension",
        name = "Extensions",
        required = false,
        type = Extension::class
    )
    var extensions: List<Extension>? = null,
)
