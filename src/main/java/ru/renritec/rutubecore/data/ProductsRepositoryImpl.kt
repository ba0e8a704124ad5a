/*
 * Fetches the marketplace product list with a GET request to the host from RenritecHostProvider,
 * then deserializes the response body on Dispatchers.Default. Any exception thrown by the request
 * or by decoding is caught by runCatching and becomes null.
 */
package ru.renritec.rutubecore.data

import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.mediaproduct.RtProductItem

internal class ProductsRepositoryImpl(
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
) : ProductsRepository {

    /**
     * The cast cannot check element types at run time, because generic types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getProductsOrNull(): List<RtProductItem>? {
        return runCatching {
            val response = networkClient.executeRequest {
                method = HttpMethod.Get
                // Plain string concatenation adds no separator, so renritecHost must already end
                // with '/'.
                url(renritecHostProvider.renritecHost.plus("api/marketplace/products/"))
            }

            // Body is deserialized off the calling thread
            return withContext(Dispatchers.Default) {
                // If typeOf fails, the TypeInfo gets a null Kotlin type and only the List class
                // guides decoding.
                response.httpResponse.call.bodyNullable(
                    TypeInfo(
                        List::class,
                        runCatching { typeOf<List<RtProductItem?>?>() }.getOrNull()
                    )
                ) as List<RtProductItem>?
            }
        }.getOrNull()
    }
}
