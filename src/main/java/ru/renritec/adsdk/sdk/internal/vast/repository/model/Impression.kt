/*
 * Holds one impression URL from an Impression element's text; Inline gathers these into a flat
 * list.
 */
package ru.renritec.adsdk.sdk.internal.vast.repository.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Impression", strict = false)
class Impression @JvmOverloads constructor(
    @field:Text(required = false, data = true)
    var url: String? = null
)
