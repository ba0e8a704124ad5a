/*
 * Adds an empty() function to the String companion so callers can write String.empty().
 */
package ru.renritec.app.utils

fun String.Companion.empty() = ""
