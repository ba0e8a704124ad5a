/*
 * Wraps the nullable child id held by AuthorizedUser.currentChildAccount.
 */
package ru.renritec.multiplatform.shared.authorization.manager

data class ChildAccount(
    val childId: Long?
)
