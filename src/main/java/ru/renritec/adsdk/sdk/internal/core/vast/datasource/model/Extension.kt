/*
 * Maps an Extension XML element to its optional type attribute and its raw text content, each left
 * null when absent, ignoring unknown content.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Extension", strict = false)
internal class Extension @JvmOverloads constructor(
    @field:Attribute(name = "type", required = false)
    var type: String? = null,
    @field:Text(required = false, data = true)
    var data: String? = null,
)
