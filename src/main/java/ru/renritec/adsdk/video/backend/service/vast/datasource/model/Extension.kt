/*
 * Keeps an Extension element's type attribute and its text, plain or CDATA, as unparsed strings,
 * each null when missing.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Extension", strict = false)
internal class Extension(@field:Attribute(name = "type", required = false)
                         var type: String? = null,

                         @field:Text(required = false, data = true)
                         var data: String? = null)
