/*
 * Synchronous use case called like a function; errors are not wrapped.
 */
package ru.renritec.core.utils

interface UseCase<REQUEST, RESPONSE> {
    operator fun invoke(request: REQUEST): RESPONSE
}
