/*
 * Root of a parsed VAST document; vast holds Ad and Error children together in one list, so
 * callers must check each entry's runtime type.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.ElementListUnion
import org.simpleframework.xml.Root

@Root(name = "VAST", strict = false)
internal class VastXML(@field:ElementListUnion(ElementList(inline = true, name = "Ad", required = false, type = Ad::class),
    ElementList(inline = true, name = "Error", required = false, type = Error::class))
                       var vast: List<Any>? = null)
