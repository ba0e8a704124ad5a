/*
 * Keeps one Extension element's optional type attribute and its text body as unparsed strings,
 * leaving interpretation of the extension data to the caller.
 */
package ru.renritec.adsdk.common.vast.internal.fetch.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Extension", strict = false)
internal class VastXmlExtension @JvmOverloads constructor(
    @field:Attribute(name = "type", required = false)
    var type: String? = null,
    @field:Text(data = true, required = false)
    var data: String? = null
)
