package ru.renritec.adsdk.shared.dataprovider

/**
 * Supplies a value of type T on demand through getData.
 */
interface DataProvider<T> {
    fun getData(): T
}
