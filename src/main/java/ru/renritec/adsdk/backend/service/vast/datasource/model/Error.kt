/*
 * Maps a VAST Error element's text content to url; strict = false ignores unexpected attributes
 * and children.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Error", strict = false)
internal class Error @JvmOverloads constructor(
    @field:Text(required = false, data = true)
    var url: String? = null
)
