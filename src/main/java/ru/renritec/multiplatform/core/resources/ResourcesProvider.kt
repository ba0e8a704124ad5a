/*
 * Turns moko-resources string and plural handles into plain text.
 */
package ru.renritec.multiplatform.core.resources

import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.StringResource

interface ResourcesProvider {
    fun getString(stringRes: StringResource): String

    fun getString(stringRes: StringResource, vararg formatArgs: Any): String

    fun getQuantityString(pluralRes: PluralsResource, quantity: Int): String
}
