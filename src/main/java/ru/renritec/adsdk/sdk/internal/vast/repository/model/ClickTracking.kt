/*
 * Holds one tracking URL taken from the text, CDATA or plain, of a ClickTracking element.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "ClickTracking", strict = false)
class ClickTracking @JvmOverloads constructor(
    @field:Text(required = false, data = true)
    var url: String? = null
)
