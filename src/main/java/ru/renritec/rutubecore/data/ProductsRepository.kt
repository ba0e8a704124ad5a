/*
 * Declares loading the product list as a contract that may return null, plus a factory function of
 * the same name.
 */
package ru.renritec.rutubecore.data

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.mediaproduct.RtProductItem

interface ProductsRepository {
    suspend fun getProductsOrNull(): List<RtProductItem>?
}

/**
 * Returns the internal ProductsRepositoryImpl typed as the public interface.
 */
fun ProductsRepository(
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider,
): ProductsRepository = ProductsRepositoryImpl(networkClient, renritecHostProvider)
