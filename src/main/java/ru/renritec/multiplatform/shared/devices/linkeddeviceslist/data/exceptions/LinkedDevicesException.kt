/*
 * Sealed linked-device failures: a singleton NotDeleted case, and Unknown carrying its own
 * message.
 */
package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.exceptions

sealed class LinkedDevicesException : Exception() {
    object NotDeleted : LinkedDevicesException()

    class Unknown(val errorMessage: String) : LinkedDevicesException()
}
