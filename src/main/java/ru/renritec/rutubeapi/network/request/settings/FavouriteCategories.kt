/*
 * Serializable holder of an optional ts value and an optional set of category strings.
 */
package ru.renritec.rutubeapi.network.request.settings

import java.io.Serializable

data class FavouriteCategories(
        val ts: Long? = null,
        val categories: Set<String>? = null
) : Serializable
