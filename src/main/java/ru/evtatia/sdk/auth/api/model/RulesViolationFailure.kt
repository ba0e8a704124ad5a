// Written from its callers (part evqr, session 56): the QR sign-in failure screen shows it as an expired QR code.
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

/** The request broke the process rules (the QR code is no longer valid). */
@Serializable
class RulesViolationFailure : Exception(), Failure
