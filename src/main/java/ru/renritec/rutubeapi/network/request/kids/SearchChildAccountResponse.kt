/*
 * Holds one account found by the account search, as a Serializable value.
 */
package ru.renritec.rutubeapi.network.request.kids

import java.io.Serializable

data class SearchChildAccountResponse(
    val id: Long,
    val name: String,
    val email: String,
    val avatar: String,
) : Serializable
