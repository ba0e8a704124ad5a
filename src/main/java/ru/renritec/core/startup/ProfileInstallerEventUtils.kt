/*
 * Maps an installer event to an exception for reporting, with null for the two successful
 * outcomes.
 */
@file:JvmName("ProfileInstallerEventKt")

package ru.renritec.core.startup

fun ProfileInstallerEvent.wrapEventWithException(): Exception? = when (this) {
    is ProfileInstallerEvent.Compiled, is ProfileInstallerEvent.Enqueued -> null
    else -> ProfileInstallerException(message)
}
