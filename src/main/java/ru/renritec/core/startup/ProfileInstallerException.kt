/*
 * The message is supplied through the overridden property, and no cause is passed to the
 * superclass.
 */
package ru.renritec.core.startup

internal class ProfileInstallerException(override val message: String) : Exception()
