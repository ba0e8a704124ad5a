/*
 * Maps an Extension element, keeping its type attribute and its text content as plain strings,
 * each null when missing from the XML.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Extension", strict = false)
class Extension @JvmOverloads constructor(
    @field:[Attribute(required = false, name = "type")]
    var type: String? = null,
    @field:[Text(required = false, data = true)]
    var data: String? = null
)
