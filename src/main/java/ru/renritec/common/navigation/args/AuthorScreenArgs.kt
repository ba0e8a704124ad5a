/*
 * Holds arguments for opening an author screen; subscriptionUrl and subscribersCount have
 * defaults, the others must be passed.
 */
package ru.renritec.common.navigation.args

data class AuthorScreenArgs(
    val authorName: String?,
    val authorId: Int?,
    val subscriptionUrl: String = "",
    val feedUrl: String,
    val subscribersCount: Long? = null,
)
