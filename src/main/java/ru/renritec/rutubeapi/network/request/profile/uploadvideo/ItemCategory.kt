/*
 * Serializable id and name pair whose toString is the name, or "null" when the name is absent.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo

import java.io.Serializable

data class ItemCategory(
    val id: Int? = null,
    val name: String? = null
) : Serializable {

    override fun toString(): String = name.toString()
}
