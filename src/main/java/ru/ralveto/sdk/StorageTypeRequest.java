/*
 * Request whose execute returns the storage type reported by an IAccountStorage, which it reads
 * through a SynchronizedLazy built from AccountStorageProvider.INSTANCE.
 */
package ru.ralveto.sdk;

import ru.ralveto.sdk.businesslayer.AbstractRequest;
import ru.ralveto.sdk.datalayer.IAccountStorage;

import unnamed.AccountStorageProvider;
import unnamed.SynchronizedLazy;

public final class StorageTypeRequest extends AbstractRequest {
    public final SynchronizedLazy storage$delegate = new SynchronizedLazy(AccountStorageProvider.INSTANCE);

    /**
     * Each call goes through the delegate's getValue and casts the result.
     */
    private final IAccountStorage getStorage() {
        return (IAccountStorage)this.storage$delegate.getValue();
    }

    @Override
    public final Object execute() {
        return this.getStorage().getStorageType();
    }
}
