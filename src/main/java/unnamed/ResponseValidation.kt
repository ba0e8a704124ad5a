package unnamed

import io.ktor.client.statement.HttpResponse

/**
 * ktor HttpCallValidator's response step (as ResponseValidationCoroutine calls it): every
 * registered validator -- a compiled `suspend (HttpResponse) -> Unit` -- runs on the response in
 * order; the first one that throws stops the call.
 */
object ResponseValidation {
    @Suppress("UNCHECKED_CAST")
    suspend fun validate(validators: List<TwoArgFunction>, response: HttpResponse) {
        for (validator in validators) {
            (validator as suspend (HttpResponse) -> Unit).invoke(response)
        }
    }
}
