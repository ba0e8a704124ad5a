/*
 * Holds the URL text of an Error element, or null when the element has no text.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Error", strict = false)
class Error @JvmOverloads constructor(
    @field:Text(required = false, data = true)
    var url: String? = null
)
