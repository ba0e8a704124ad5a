/*
 * Reads the text body of one Impression element into url as an unvalidated string.
 */
package ru.renritec.adsdk.common.vast.internal.fetch.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Impression",strict = false)
internal class VastXmlImpression(
    @field:Text(data = true, required = false)
    var url: String? = null
)
