/*
 * Internal sealed set of profile-fetching failures: a timeout, a generic case, and one carrying a
 * detail message.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.profile

internal sealed class ProfileFetchingException : Exception() {

    class SocketTimeout : ProfileFetchingException()

    class Default : ProfileFetchingException()

    data class ResponseMessage(
        val detail: String,
    ) : ProfileFetchingException()
}
