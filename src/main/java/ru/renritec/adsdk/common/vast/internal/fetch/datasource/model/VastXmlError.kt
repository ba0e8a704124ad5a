/*
 * Reads the text of one Error element, CDATA included, into url, with unknown content ignored.
 */
package ru.renritec.adsdk.common.vast.internal.fetch.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Error", strict = false)
internal class VastXmlError(
    @field:Text(data = true, required = false)
    var url: String? = null,
)
