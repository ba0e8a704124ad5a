/*
 * Keeps an Extension element's type attribute and its text body as one unparsed string; either
 * stays null when absent.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Extension", strict = false)
class Extension @JvmOverloads constructor(
    @field:Attribute(required = false, name = "type")
    var type: String? = null,
    @field:Text(required = false, data = true)
    var data: String? = null
)
