/*
 * Exception for a failed timestamp request; the cause is exposed through an overridden property,
 * while only the message goes to the superclass constructor.
 */
package ru.renritec.multiplatform.timestamp.domain.exceptions

public class FailedToGetTimestampException(
    override val message: String?,
    override val cause: Throwable?,
) : Exception(message)
