/*
 * Internal exception that wraps any Exception as its cause; its message comes from
 * cause.toString().
 */
package ru.renritec.multiplatform.core.networkclient.utils

internal class ParseAndSetUrlException(e: Exception) : Exception(e)
