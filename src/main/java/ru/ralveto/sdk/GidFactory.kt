/*
 * Builds the SDK's services on demand for GidServiceLocator: create receives a requested type and
 * returns a new implementation, such as an API client, storage, a provider or a helper. Several
 * builders first pull the Context, and one also pulls the GidConfig, back out of the locator, so
 * these must be registered before such a type is requested. A type with no branch of its own falls
 * back to reflection.
 */
package ru.ralveto.sdk

import android.content.Context

import ru.ralveto.sdk.datalayer.AccountStorageController
import ru.ralveto.sdk.datalayer.GidAuthHandler
import ru.ralveto.sdk.datalayer.GidClipboardManager
import ru.ralveto.sdk.datalayer.IAccountStorage
import ru.ralveto.sdk.datalayer.IAnchorApi
import ru.ralveto.sdk.datalayer.IBackendApi
import ru.ralveto.sdk.datalayer.IClipboardManager
import ru.ralveto.sdk.datalayer.IGidApi
import ru.ralveto.sdk.datalayer.IGidAuthHandler
import ru.ralveto.sdk.datalayer.IGoyaApi
import ru.ralveto.sdk.datalayer.IPathProvider
import ru.ralveto.sdk.datalayer.ISecretProvider
import ru.ralveto.sdk.datalayer.IUrlProvider
import ru.ralveto.sdk.exceptions.AndroidExceptionMessageMatcher
import ru.ralveto.sdk.exceptions.IExceptionMessageMatcher
import ru.ralveto.sdk.objects.GidConfig

import unnamed.AccountStore
import unnamed.AesSecretProvider
import ru.ralveto.sdk.datalayer.GidApiPathProvider
import unnamed.GidUrlProvider
import unnamed.GoyaApiImpl

internal class GidFactory : GidServiceLocator.IFactory {

    /**
     * Branches are tested from top to bottom and the first hit wins. clazz.isAssignableFrom(X)
     * holds when clazz is X or a supertype of X, so IGidApi::class.java picks createApi, and so
     * would Any::class.java. Any other class is built by newInstance, which needs a public
     * no-argument constructor and throws otherwise.
     */
    override fun create(clazz: Class<*>): Any? {
        return when {
            clazz.isAssignableFrom(IGidApi::class.java)            -> createApi()
            clazz.isAssignableFrom(IBackendApi::class.java)        -> createBackendApi()
            clazz.isAssignableFrom(IAnchorApi::class.java)         -> createAnchorApi()
            clazz.isAssignableFrom(IGoyaApi::class.java)           -> createGoyaApi()
            clazz.isAssignableFrom(IAccountStorage::class.java)    -> createAccountStorage()
            clazz.isAssignableFrom(IExceptionMessageMatcher::class.java) -> createExceptionMessageMatcher()
            clazz.isAssignableFrom(IPathProvider::class.java)            -> createPathProvider()
            clazz.isAssignableFrom(IClipboardManager::class.java)        -> createClipboardManager()
            clazz.isAssignableFrom(IGidAuthHandler::class.java)          -> createAuthHandler()
            clazz.isAssignableFrom(AccountStore::class.java)             -> createGidAccountProvider()
            clazz.isAssignableFrom(ISecretProvider::class.java)          -> createSecretProvider()
            clazz.isAssignableFrom(IUrlProvider::class.java)             -> createUrlProvider()
            else                                                   -> clazz.newInstance()
        }
    }

    /**
     * The three API clients are handed off to GidApiFactory.
     */
    private fun createApi(): IGidApi {
        return GidApiFactory.createApi()
    }

    private fun createBackendApi(): IBackendApi {
        return GidApiFactory.createBackendApi()
    }

    private fun createAnchorApi(): IAnchorApi {
        return GidApiFactory.createAnchorApi()
    }

    /**
     * Built without the locator, so nothing needs to be registered first.
     */
    private fun createGoyaApi(): IGoyaApi {
        return GoyaApiImpl()
    }

    private fun createAccountStorage(): IAccountStorage {
        // Needs a GidConfig in the locator as well as the Context.
        val context = GidServiceLocator.inject(Context::class.java)
        val config = GidServiceLocator.inject(GidConfig::class.java)
        return AccountStorageController(context, config.clientId)
    }

    private fun createExceptionMessageMatcher(): IExceptionMessageMatcher? {
        val context = GidServiceLocator.inject(Context::class.java)
        return AndroidExceptionMessageMatcher(context)
    }

    private fun createPathProvider(): IPathProvider? {
        val context = GidServiceLocator.inject(Context::class.java)
        return GidApiPathProvider(context)
    }

    private fun createClipboardManager(): IClipboardManager? {
        val context = GidServiceLocator.inject(Context::class.java)
        return GidClipboardManager(context)
    }

    private fun createAuthHandler(): IGidAuthHandler? {
        return GidAuthHandler()
    }

    /**
     * Matches the AccountStore class itself rather than an interface, so a request for
     * AccountStore gets this instance built from the Context.
     */
    private fun createGidAccountProvider(): AccountStore? {
        val context = GidServiceLocator.inject(Context::class.java)
        return AccountStore(context)
    }

    private fun createSecretProvider(): ISecretProvider? {
        val context = GidServiceLocator.inject(Context::class.java)
        return AesSecretProvider(context)
    }

    private fun createUrlProvider(): IUrlProvider? {
        val context = GidServiceLocator.inject(Context::class.java)
        // No per-environment maps: GidSdk.setUrlProvider registers a provider with them.
        return GidUrlProvider(context)
    }
}
