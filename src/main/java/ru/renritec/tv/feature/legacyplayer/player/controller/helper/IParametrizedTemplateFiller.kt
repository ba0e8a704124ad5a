/*
 * Declares a contract that turns a template into a string, with an overload that takes an optional
 * map of extra parameters.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller.helper

import java.util.HashMap

interface IParametrizedTemplateFiller {

    fun fillParameters(template: String, additionalParams: HashMap<String, String>?): String

    fun fillParameters(template: String): String
}
