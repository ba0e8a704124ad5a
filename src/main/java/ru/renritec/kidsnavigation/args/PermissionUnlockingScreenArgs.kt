/*
 * Serializable arguments for the permission unlocking screen: a permission name, an optional
 * custom icon and texts, and an optional request object.
 */
package ru.renritec.kidsnavigation.args

import java.io.Serializable

data class PermissionUnlockingScreenArgs(
    val permission: String,
    val customPermissionInfo: CustomPermissionInfo? = null,
    val requestObject: Serializable? = null
) : Serializable {
    data class CustomPermissionInfo(
        val icon: Int,
        val title: String,
        val subtitle: String
    ) : Serializable
}
