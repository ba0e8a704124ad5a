// Stand-in for Ktorfit (de.jensklingenberg.ktorfit), which Maven Central does not serve: response converters.
package de.jensklingenberg.ktorfit.converter

import de.jensklingenberg.ktorfit.Ktorfit
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo

interface Converter {

    interface ResponseConverter<F, T> : Converter {
        fun convert(getResponse: suspend () -> F): T
    }

    interface SuspendResponseConverter<F, T> : Converter {
        suspend fun convert(result: KtorfitResult): T
    }

    interface Factory {
        fun responseConverter(typeData: TypeData, ktorfit: Ktorfit): ResponseConverter<HttpResponse, *>? = null

        fun suspendResponseConverter(typeData: TypeData, ktorfit: Ktorfit): SuspendResponseConverter<HttpResponse, *>? = null
    }
}

/**
 * The outcome of sending a request: the response, or what was thrown on the way.
 */
sealed interface KtorfitResult {
    class Success(val response: HttpResponse) : KtorfitResult
    class Failure(val throwable: Throwable) : KtorfitResult
}

/**
 * The declared return type of an API function.
 */
data class TypeData(
    val qualifiedName: String,
    val typeArgs: List<TypeData> = emptyList(),
    val isNullable: Boolean = false,
    val typeInfo: TypeInfo,
)
