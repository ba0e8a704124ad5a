/*
 * Single-method callback for opening a URL, usable as a lambda.
 */
package ru.renritec.core.ui

fun interface UrlHandler {
    fun openUrl(url: String)
}
