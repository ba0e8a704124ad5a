/*
 * Abstracts key-value storage for feature values, with typed reads that fall back to a default.
 */
package ru.renritec.featuretoggle.core.localsource

interface FeatureStorage {
    fun contains(key: String): Boolean

    fun <T : Any> getValue(key: String, defaultValue: T): T

    fun <T : Any> setValue(key: String, value: T)

    fun remove(key: String)
}
