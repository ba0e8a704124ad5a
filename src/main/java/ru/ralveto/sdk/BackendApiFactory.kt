/*
 * Locator factory that builds a given IBackendApi class by reflection.
 */
package ru.ralveto.sdk

import ru.ralveto.sdk.datalayer.IBackendApi

class BackendApiFactory(private val backendApiClass: Class<out IBackendApi>) : GidServiceLocator.IFactory {
    /**
     * Matches IBackendApi or any of its supertypes; every other requested class gets null.
     */
    override fun create(clazz: Class<*>): Any? = if (clazz.isAssignableFrom(IBackendApi::class.java)) {
        backendApiClass.newInstance()
    } else {
        null
    }
}
