/*
 * Sealed hierarchy of three stream errors, so a `when` over them can be exhaustive without an else
 * branch.
 */
package ru.renritec.main.feature.videostreaming.core.domain.exceptions

sealed class StreamException: Exception() {
    class MissingVideoIdException: StreamException()
    class TooManyRequestsException: StreamException()
    class UnknownException: StreamException()
}
