/*
 * Stub error resolver that ignores the throwable and always returns one fixed message.
 */
package ru.renritec.dranevik.common

import ru.renritec.dranevik.common.utils.ErrorMessageResolver

internal object EmptyErrorMessageResolver : ErrorMessageResolver {
    override fun resolve(error: Throwable): String {
        return "Something error message"
    }
}
