/*
 * Internal exception type with no message, cause or fields of its own.
 */
package ru.renritec.videouploader.core.model

internal class UnsupportedUploadStatusException: Exception()
