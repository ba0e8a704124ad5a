/*
 * Callback that receives the GidUser of a clicked item.
 */
package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.objects.GidUser

interface OnItemClickListener {
    fun onItemClick(user: GidUser)
}
