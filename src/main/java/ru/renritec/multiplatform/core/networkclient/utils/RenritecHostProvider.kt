/*
 * Exposes five host strings and a deprecated method that converts a host into its legacy URL form.
 */
package ru.renritec.multiplatform.core.networkclient.utils

interface RenritecHostProvider {
    val renritecHost: String
    val renritecGoyaHost: String
    val experimentsHost: String
    val hostWithApiPath: String
    val uploadHost: String

    @Deprecated(message = "Used for Legacy Network Executor. Will be deleted with it.")
    fun toLegacyHostUrl(renritecHost: String): String
}
