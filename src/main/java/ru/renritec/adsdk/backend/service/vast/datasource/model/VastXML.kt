/*
 * Root VAST mapping: Ad and Error children, read inline without a wrapper, are gathered into one
 * List<Any>.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementListUnion
import org.simpleframework.xml.Root

/**
 * Because of the union, each entry must be checked as Ad or Error before use.
 */
@Root(name = "VAST", strict = false)
internal class VastXML @JvmOverloads constructor(
    @field:[ElementListUnion(
        ElementList(inline = true, required = false, name = "Ad", type = Ad::class),
        ElementList(inline = true, required = false, name = "Error", type = ru.renritec.adsdk.backend.service.vast.datasource.model.Error::class)
    )]
    var vast: List<Any>? = null
)
