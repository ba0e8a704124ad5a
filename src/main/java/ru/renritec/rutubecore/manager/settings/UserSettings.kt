/*
 * Serializable holder for the set of favourite category strings, compared by that set.
 */
package ru.renritec.rutubecore.manager.settings

import java.io.Serializable

data class UserSettings(
    val favouriteCategories: Set<String>
): Serializable
