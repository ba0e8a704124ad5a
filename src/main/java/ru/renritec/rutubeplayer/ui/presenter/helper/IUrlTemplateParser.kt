/*
 * Contract that turns an ad URL template into the URL that preload requests.
 */
package ru.renritec.rutubeplayer.ui.presenter.helper

interface IUrlTemplateParser {
    fun parseTemplate(template: String): String
}
