package ru.renritec.multiplatform.core.networkclient.ktorfit

import de.jensklingenberg.ktorfit.converter.Converter
import de.jensklingenberg.ktorfit.converter.KtorfitResult
import de.jensklingenberg.ktorfit.converter.TypeData
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.runBlocking
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientResponseImpl

/** Hands the response of a non-suspend API function over as a [NetworkClientResponse]. */
internal class NetworkClientResponseConverter : Converter.ResponseConverter<HttpResponse, NetworkClientResponse?> {
    override fun convert(getResponse: suspend () -> HttpResponse): NetworkClientResponse? =
        runBlocking { NetworkClientResponseImpl(getResponse()) }
}

/** Hands the response over as a [NetworkClientResponse]; a failure gives null where the type allows it. */
internal class NetworkClientSuspendResponseConverter(
    private val typeData: TypeData
) : Converter.SuspendResponseConverter<HttpResponse, NetworkClientResponse?> {
    override suspend fun convert(result: KtorfitResult): NetworkClientResponse? = when (result) {
        is KtorfitResult.Success -> NetworkClientResponseImpl(result.response)
        is KtorfitResult.Failure -> if (typeData.isNullable) null else throw result.throwable
    }
}
