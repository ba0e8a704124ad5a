/*
 * Keeps one data provider per integer type in a fixed table of nine slots. Registering overwrites
 * a slot, and a lookup returns null until that slot is set.
 */
package ru.renritec.adsdk.sdk.internal.core.dataproviders.datasource

import java.util.concurrent.CopyOnWriteArrayList

import ru.renritec.adsdk.shared.dataprovider.DataProvider

internal class DataProvidersLocalDataSource : DataProvidersDataSource {

    // One slot per data provider type, indexed by type
    private val storage = CopyOnWriteArrayList<DataProvider<*>?>(arrayOfNulls<DataProvider<*>>(9))

    override fun registerDataProvider(type: Int, provider: DataProvider<*>?) {
        // Type must be 0 to 8, because other values throw IndexOutOfBoundsException. Passing null
        // clears the slot.
        storage[type] = provider
    }

    override fun getDataProvider(type: Int): DataProvider<*>? {
        return storage[type]
    }

}
