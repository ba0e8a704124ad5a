/*
 * Declares suspending access to a nullable token and a refresh call that reports its outcome as a
 * Boolean.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.auth

interface AuthProvider {
    suspend fun getToken(): String?
    suspend fun refreshToken(): Boolean
}
