/*
 * Maps a ClickTracking XML element's optional text, CDATA allowed, to a nullable URL, ignoring
 * unknown content.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "ClickTracking", strict = false)
internal class ClickTracking @JvmOverloads constructor(
    @field:Text(required = false, data = true)
    var url: String? = null,
)
