/*
 * Internal exception that needs a message and exposes it through the overridden message property.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.auth.api.exceptions

internal class NoTokenProvidedException(override val message: String) : Exception(message)
