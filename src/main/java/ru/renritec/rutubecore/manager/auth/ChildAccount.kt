/*
 * Serializable data record for a child account: its id, optional token and images, name, and
 * birth-month and age identifiers.
 */
package ru.renritec.rutubecore.manager.auth

import java.io.Serializable

data class ChildAccount(
    val childId: Long?,
    val token: String? = null,
    val name: String?,
    val avatarUrl: String? = null,
    val fullAvatarUrl: String? = null,
    val backgroundUrl: String? = null,
    val birthMonthId: Int,
    val ageId: Int,
) : Serializable
