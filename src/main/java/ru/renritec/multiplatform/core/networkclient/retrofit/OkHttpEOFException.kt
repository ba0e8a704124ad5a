/*
 * Internal exception that wraps any throwable as its cause; its message defaults to
 * cause.toString().
 */
package ru.renritec.multiplatform.core.networkclient.retrofit

internal class OkHttpEOFException(e: Throwable) : Exception(e)
