/*
 * Maps nullable keys to view pools and empties each pool's cached views when it is replaced or
 * dropped.
 */
package ru.renritec.common.sharedviewpool.store

import androidx.recyclerview.widget.RecyclerView.RecycledViewPool

class ViewPoolStore {

    val viewPools = hashMapOf<String?, RecycledViewPool>()

    operator fun get(key: String?): RecycledViewPool? {
        return viewPools[key]
    }

    fun put(key: String?, viewPool: RecycledViewPool) {
        // put returns the previous pool for the key, which is cleared so its views are released.
        viewPools.put(key, viewPool)?.clear()
    }

    fun clear() {
        // Pools are emptied before the map is dropped.
        viewPools.values.forEach { viewPool -> viewPool.clear() }
        viewPools.clear()
    }
}
