/*
 * Exception that carries the parse failure only as its cause, with no message.
 */
package ru.renritec.kidsonboarding

internal class OnboardingConfigParseException(
    override val cause: Throwable?,
) : Exception()
