/*
 * Root of the parsed document: maps a VAST element to the Ad children that sit directly under it,
 * plus an optional top-level Error URL.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "VAST", strict = false)
class Vast @JvmOverloads constructor(
    @field:ElementList(required = false, inline = true, name = "Ad", type = Ad::class)
    var ads: List<Ad>? = null,

    @field:Element(required = false, name = "Error", type = Error::class)
    var error: Error? = null
)
