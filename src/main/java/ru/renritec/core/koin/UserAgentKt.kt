/*
 * Looks up the String bound in the current Koin scope under the "USER_AGENT" name qualifier.
 */
package ru.renritec.core.koin

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

fun userAgentQualifier(): StringQualifier = named("USER_AGENT")

fun Scope.getUserAgent(): String {
    return get<String>(userAgentQualifier())
}
