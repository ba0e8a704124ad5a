/*
 * Single-method click callback that takes a username string and can be written as a lambda.
 */
package ru.ralveto.sdk.datalayer

internal fun interface OnItemClickListener {

    fun onItemClick(username: String)
}
