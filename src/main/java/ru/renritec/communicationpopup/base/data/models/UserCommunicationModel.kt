/*
 * Maps the action code "sm" to ActionType.SafeMode and any other string to null.
 */
package ru.renritec.communicationpopup.base.data.models

import unnamed.SafeModeType2 as ActionType

internal fun String.domainModel(): ActionType? {
    return when(this) {
        "sm" -> ActionType.SafeMode
        else -> null
    }
}
