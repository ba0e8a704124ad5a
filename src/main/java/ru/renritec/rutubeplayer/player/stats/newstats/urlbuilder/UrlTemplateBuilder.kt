/*
 * Fills a URL template from a parameter map, returning null for no template.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder

interface UrlTemplateBuilder {
    fun buildUrl(urlTemplate: String?, params: Map<String, String>): String?
}
