/*
 * Maps a ClickTracking element, keeping its text content in url, which stays null when absent.
 */
package ru.renritec.adsdk.backend.service.vast.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "ClickTracking", strict = false)
internal class ClickTracking @JvmOverloads constructor(
    @field:Text(required = false, data = true)
    var url: String? = null
)
