/*
 * Fills `{{name}}` placeholders in a URL template with values from a map, keeping null templates
 * as null.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder

import java.util.regex.Pattern

class UrlTemplateBuilderImpl : UrlTemplateBuilder {

    override fun buildUrl(urlTemplate: String?, params: Map<String, String>): String? {
        var newUrl = urlTemplate ?: return null
        val p = Pattern.compile("(\\{\\{(.*?)\\}\\})")
        val m = p.matcher(newUrl)
        while (m.find()) {
            val paramMask = m.group(1) ?: continue
            val paramName = m.group(2) ?: continue
            // Unknown names become empty, and every copy of the mask is replaced at once:
            // "x={{id}}&y={{t}}" with id=5 gives "x=5&y=".
            val paramValue = params[paramName] ?: ""
            newUrl = newUrl.replace(paramMask, paramValue)
        }
        return newUrl
    }
}
