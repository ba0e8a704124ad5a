/*
 * Fills a template by replacing each {{key}} placeholder with the params value for key, or with an
 * empty string when the key is absent. A null template gives null.
 */
package ru.renritec.player.analytics.options.based.renritec.templatebuilder

import java.util.regex.Pattern
import ru.renritec.player.analytics.options.based.core.templatebuilder.TemplateBuilder

internal class RenritecTemplateBuilderImpl : TemplateBuilder {

    override fun build(paramsTemplate: String?, params: Map<String, String>): String? {
        if (paramsTemplate == null) return null
        val pattern = BRACE_REGEX
        val matcher = pattern.matcher(paramsTemplate)
        var result: String = paramsTemplate
        while (matcher.find()) {
            val group1 = matcher.group(1) ?: continue
            val group2 = matcher.group(2) ?: continue
            val replacement = params[group2] ?: ""
            // Matches come from the template, but every copy of the whole placeholder is replaced
            // in result. For example, "a={{x}}&b={{y}}" with x=1 gives "a=1&b=".
            result = result.replace(group1, replacement)
        }
        return result
    }

}

private val BRACE_REGEX = Pattern.compile("(\\{\\{(.*?)\\}\\})")
