/*
 * Public exception type that only this module can construct, always carrying a required message.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.auth.api.exceptions

class UnauthorizedByRefreshTokenFailedException internal constructor(
    override val message: String,
) : Exception(message)
