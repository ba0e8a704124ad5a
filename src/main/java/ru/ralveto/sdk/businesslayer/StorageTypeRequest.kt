/*
 * A request that reports the account storage's type by delegating to
 * IAccountStorage.getStorageType.
 */
package ru.ralveto.sdk.businesslayer

import ru.ralveto.sdk.GidDictionary
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.IAccountStorage

internal class StorageTypeRequest : AbstractRequest<GidDictionary.StorageType>() {

    /**
     * Resolved lazily from the service locator on the first execute.
     */
    private val accountStorage: IAccountStorage by lazy { GidServiceLocator.inject(IAccountStorage::class.java) }

    override fun execute(): GidDictionary.StorageType {

        return accountStorage.getStorageType()
    }
}
