/*
 * Single-method callback that takes a GidUser and can be written as a lambda.
 */
package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.objects.GidUser

internal fun interface OnAnchorAccountSelectListener {

    fun onAccountSelect(user: GidUser)
}
