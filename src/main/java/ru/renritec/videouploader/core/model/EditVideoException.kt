/*
 * Exception type holding a private nullable code and wrapped exception, both null at creation.
 */
package ru.renritec.videouploader.core.model

class EditVideoException : Exception() {

    private var code: Int? = null

    private var error: Exception? = null
}
