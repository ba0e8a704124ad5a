/*
 * Maps an Error XML element's optional text to a nullable URL, ignoring unknown child elements and
 * attributes.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Error", strict = false)
internal class Error @JvmOverloads constructor(
    @field:Text(required = false, data = true)
    var url: String? = null,
)
