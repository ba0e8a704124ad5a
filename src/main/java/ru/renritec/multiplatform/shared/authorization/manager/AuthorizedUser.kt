/*
 * Immutable user snapshot; data-class equality compares all five fields.
 */
package ru.renritec.multiplatform.shared.authorization.manager

data class AuthorizedUser(
    val userId: Long,
    val userName: String,
    val avatarUrl: String?,
    val currentChildAccount: ChildAccount?,
    val linkedPhone: String?,
)
