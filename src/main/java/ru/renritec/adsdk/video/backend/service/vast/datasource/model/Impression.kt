/*
 * Holds the text of one Impression element as url; each Impression repeated in Inline or Wrapper
 * becomes one instance.
 */
package ru.renritec.adsdk.video.backend.service.vast.datasource.model

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Impression", strict = false)
internal class Impression(@field:Text(required = false, data = true)
                          var url: String? = null)
